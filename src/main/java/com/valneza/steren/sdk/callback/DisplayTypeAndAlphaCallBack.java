/*
 * Tells each listener in CallBackManager's display-type-and-alpha list whether the request
 * succeeded or failed, calling onSuccess or onFail inside a Runnable passed to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class DisplayTypeAndAlphaCallBack {
    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Neither outcome carries data, so listeners learn only success or failure.
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTypeAndAlphaCallBackss()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDisplayTypeAndAlphaCallBackss()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess();

        void onFail();
    }
}
