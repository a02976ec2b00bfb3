/*
 * Home-screen sync contract: start or stop a device data sync and report a three-state connection
 * status.
 */
package com.valneza.steren.moudle.home.model;

import com.valneza.steren.base.BaseOnListener;

public interface HomeModel {

    void startSyncData(OnSyncListener listener);

    void stopSyncData();

    /**
     * 连接状态
     *
     * @return 返回状态 0:未连接设备状态; 1:当前连接设备断开状态; 2:已经连接设备状态
     */
    int getConnectStatus();

    /**
     * The callback receives a String on success, or a code and message on failure.
     */
    interface OnSyncListener extends BaseOnListener<String> {

    }
}
