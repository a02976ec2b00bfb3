package com.veldetra.sdk.callback.biz;

/**
 * <pre>
 *     desc   : 手机与设备BT连接状态回调
 * </pre>
 */
public interface BtStatusCallBack {

    void onStatusChanged(boolean isEnable);
}
