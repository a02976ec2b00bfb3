/*
 * Forwards an integer status to every listener in CallBackManager's device-DFU list through a
 * lambda run by CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.valneza.steren.util.CommonUtil;

/**
 * 设备固件OTA升级
 */
public class DeviceDFUCallBack {

    public static void onStatus(int status) {
        CommonUtil.runOnMainThread(() -> {
            for (ICallBack iCallBack : CallBackManager.getInstance().getDeviceDFUCallBacks()) {
                iCallBack.onStatus(status);
            }
        });
    }

    public interface ICallBack {
        void onStatus(int status);
    }
}
