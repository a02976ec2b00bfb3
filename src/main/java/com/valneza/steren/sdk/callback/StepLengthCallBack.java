/*
 * Reports the outcome of setting the step length: onSuccess and onFail each hand
 * CommonUtil.runOnMainThread a runnable that walks CallBackManager's step-length list and calls
 * the same-named ICallBack method.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 步长设置回调
 */
public class StepLengthCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();
    }

    public static void onSuccess() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched inside the runnable, so its contents at run time decide who
                // is called.
                for (ICallBack callBack : CallBackManager.getInstance().getStepLengthCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail() {
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack callBack : CallBackManager.getInstance().getStepLengthCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }

}
