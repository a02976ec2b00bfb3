/*
 * Passes a firmware version string, or a failure, to every listener in CallBackManager's firmware
 * list, running the loop in a Runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 获取Frimware的回调
 */
public class FrimwareCallBack {

    /**
     * version is forwarded as received, including null or an empty string, since nothing here
     * checks it.
     */
    public static void onSuccess(String version) {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFrimwareCallBacks()) {
                    iCallBack.onSuccess(version);
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFrimwareCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack {
        void onSuccess(String version);

        void onFail();
    }
}
