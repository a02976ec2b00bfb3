/*
 * Tells each listener in CallBackManager's Bluetooth-state list that Bluetooth was switched on or
 * off, running the notification loop through CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

public class BluetoothStateCallBack {
    public static void onOpen(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // No state is remembered between events, so a listener added later hears nothing
                // until the next onOpen or onClose.
                for (ICallBack iCallBack : CallBackManager.getInstance().getBluetoothStateCallBacks()) {
                    iCallBack.onOpen();
                }
            }
        });
    }

    public static void onClose(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getBluetoothStateCallBacks()) {
                    iCallBack.onClose();
                }
            }
        });
    }


    public  interface ICallBack{
        void onOpen();
        void onClose();
    }
}
