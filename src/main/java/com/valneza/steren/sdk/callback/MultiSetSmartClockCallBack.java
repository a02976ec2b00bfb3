/*
 * Signals the outcome of setting several smart clocks to the listeners in
 * CallBackManager.getMultiSetSmartClockCallBacks(). Both outcomes carry no data and are posted
 * through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class MultiSetSmartClockCallBack {

    /**
     * One success covers the whole request, so listeners cannot tell which clock was set.
     */
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSetSmartClockCallBacks()) {
                    back.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSetSmartClockCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }
}
