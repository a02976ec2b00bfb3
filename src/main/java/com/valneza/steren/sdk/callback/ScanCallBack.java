/*
 * Broadcasts the scan lifecycle to the scan listeners in CallBackManager: start, each device
 * found, and stop. Each method posts a Runnable through CommonUtil.runOnMainThread, and the
 * Runnable's loop fetches the listener list when it runs.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.sdk.bean.base.BLEDevice;
import com.valneza.steren.util.CommonUtil;

public class ScanCallBack {

    public interface ICallBack {
        void onScanStart();
        void onScanDevice(BLEDevice device);
        void onScanStop();

    }

    public static void onScanStart(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ScanCallBack.ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanStart();
                }
            }
        });
    }

    /**
     * The same BLEDevice reference is handed to every listener, so a change one listener makes to
     * it is seen by the listeners after it in the loop.
     */
    public static void onScanDevice(BLEDevice device){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ScanCallBack.ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanDevice(device);
                }
            }
        });
    }

    /**
     * The stop event posts its own Runnable, separate from any device events posted before it.
     */
    public static void onScanStop(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ScanCallBack.ICallBack callBack : CallBackManager.getInstance().getScanCallBacks()) {
                    callBack.onScanStop();
                }
            }
        });
    }
}
