/*
 * Reports whether smart messages are enabled, or that the query failed, to each listener in
 * CallBackManager.getGetSmartMsgStateCallBacks(). Both methods post their loop through
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetSmartMsgStateCallBack {

    /**
     * enabled is final so that the anonymous Runnable can capture it. The same value reaches every
     * listener.
     */
    public static void onSuccess(final boolean enabled) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartMsgStateCallBacks()) {
                    back.onSuccess(enabled);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetSmartMsgStateCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(boolean enabled);

        void onFail();
    }
}
