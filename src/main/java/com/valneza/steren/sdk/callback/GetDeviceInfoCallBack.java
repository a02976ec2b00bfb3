/*
 * Delivers a DeviceInfo object, or a failure, to every listener in CallBackManager's device-info
 * list, running the loop in a Runnable given to CommonUtil.runOnMainThread.
 */
package com.valneza.steren.sdk.callback;

import com.veldetra.sdk.bean.DeviceInfo;
import com.valneza.steren.util.CommonUtil;

public class GetDeviceInfoCallBack {
    public static void onSuccess(DeviceInfo deviceInfo){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The same deviceInfo reference goes to each listener, so if it is mutable, a
                // change made by one listener is seen by those after it.
                for (ICallBack iCallBack : CallBackManager.getInstance().getDeviceInfoCallBacks()) {
                    iCallBack.onSuccess(deviceInfo);
                }
            }
        });

    }

    public static void onFail(){
        CommonUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack iCallBack : CallBackManager.getInstance().getDeviceInfoCallBacks()) {
                    iCallBack.onFail();
                }
            }
        });
    }

    public interface ICallBack{
        void onSuccess(DeviceInfo deviceInfo);
        void onFail();
    }
}
