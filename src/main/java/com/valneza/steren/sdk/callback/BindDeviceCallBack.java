/*
 * Reports the outcome of a bind request by calling onSuccess or onFail on each listener in
 * CallBackManager's bind-device list, with the loop run through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class BindDeviceCallBack {
    public static void onSuccess(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is fetched when the Runnable runs, not when onSuccess is called, so it
                // reflects any registrations made in between.
                for (ICallBack iCallBack : CallBackManager.getInstance().getBindDeviceCallBack()) {
                    iCallBack.onSuccess();
                }
            }
        });
    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBindDeviceCallBack()) {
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
