/*
 * Delivers a success or failure signal with no payload to every listener from
 * CallBackManager.getSetBloodOxygenCallBacks. Both methods hand a Runnable to
 * CommonUtil.runOnMainThread, and the lookup happens inside it.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetBloodOxygenCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // An empty list means the signal is dropped; nothing queues it for listeners
                // registered later.
                for (SetBloodOxygenCallBack.ICallBack callBack : CallBackManager.getInstance().getSetBloodOxygenCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetBloodOxygenCallBack.ICallBack callBack : CallBackManager.getInstance().getSetBloodOxygenCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
