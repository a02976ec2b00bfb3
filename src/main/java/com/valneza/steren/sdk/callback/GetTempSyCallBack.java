/*
 * Relays the temp value from a TempSy query, or a failure, to the listeners in
 * CallBackManager.getGetTempSyCallBacks(). Each loop runs inside a Runnable given to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class GetTempSyCallBack {

    /**
     * temp is final so that the Runnable can capture it. Listeners receive the int exactly as
     * passed.
     */
    public static void onSuccess(final int temp) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTempSyCallBacks()) {
                    back.onSuccess(temp);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getGetTempSyCallBacks()) {
                    back.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(int temp);

        void onFail();
    }
}
