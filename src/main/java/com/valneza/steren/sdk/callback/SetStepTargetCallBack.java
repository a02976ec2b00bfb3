/*
 * Passes a data-free success or failure signal to the listeners from
 * CallBackManager.getSetStepTargetCallBacks. Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetStepTargetCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetStepTargetCallBack.ICallBack callBack :CallBackManager.getInstance().getSetStepTargetCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Each call is its own pass over the list, in the list's order.
     */
    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetStepTargetCallBack.ICallBack callBack :CallBackManager.getInstance().getSetStepTargetCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
