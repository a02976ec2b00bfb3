/*
 * Delivers the smart clock list read from a query, or a failure, to each listener from
 * CallBackManager.getGetSmartClockCallBacks(). Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.sdk.bean.base.SmartClock;
import com.valneza.steren.util.CommonUtil;

import java.util.List;

public class GetSmartClockCallBack {

    /**
     * The list itself goes to every listener, not a copy, so a listener that changes it alters
     * what later listeners see. A null or empty list is passed on as it is.
     */
    public static void onSuccess(final List<SmartClock> smartClocks) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartClockCallBacks()) {
                    back.onSuccess(smartClocks);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartClockCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(List<SmartClock> smartClocks);

        void onFail();
    }
}
