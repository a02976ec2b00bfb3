/*
 * Reports the result of a find-device request by calling onSuccess or onFail on each listener in
 * CallBackManager's find-device list, within a Runnable handed to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class FindDeviceCallBack {
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Listeners are called in the order the list holds them, each once per event.
                for (ICallBack iCallBack : CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getFindDeviceCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }
    public  interface ICallBack{
        void onSuccess();
        void onFail();
    }
}
