/*
 * Passes a data-free success or failure signal to the listeners from
 * CallBackManager.getLocalDailCallBacks. Each method wraps its loop in a Runnable for
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetLocalDailCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetLocalDailCallBack.ICallBack callBack : CallBackManager.getInstance().getLocalDailCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    /**
     * Calling onFail twice posts two Runnables and notifies each listener twice.
     */
    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetLocalDailCallBack.ICallBack callBack : CallBackManager.getInstance().getLocalDailCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
