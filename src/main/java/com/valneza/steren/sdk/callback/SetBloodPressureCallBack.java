/*
 * Sends a bare success or failure signal to each listener in
 * CallBackManager.getSetBloodPressureCallBacks. The loop lives inside a Runnable passed to
 * CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class SetBloodPressureCallBack {

    public interface ICallBack {
        void onSuccess();
        void onFail();

    }

    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (SetBloodPressureCallBack.ICallBack callBack : CallBackManager.getInstance().getSetBloodPressureCallBacks()) {
                    callBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // A listener that throws stops this loop, so listeners after it in the list get no
                // onFail for this call.
                for (SetBloodPressureCallBack.ICallBack callBack : CallBackManager.getInstance().getSetBloodPressureCallBacks()) {
                    callBack.onFail();
                }
            }
        });
    }
}
