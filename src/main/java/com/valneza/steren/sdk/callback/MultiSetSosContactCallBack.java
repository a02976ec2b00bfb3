/*
 * Signals the outcome of setting several SOS contacts to the listeners in
 * CallBackManager.getMultiSetSosContactCallBacks(). Both outcomes carry no data and are posted
 * through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class MultiSetSosContactCallBack {

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSetSosContactCallBacks()) {
                    back.onSuccess();
                }
            }
        });
    }

    /**
     * One failure covers the whole request, so listeners cannot tell which contact failed.
     */
    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack back : CallBackManager.getInstance().getMultiSetSosContactCallBacks()) {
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
