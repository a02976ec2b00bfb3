/*
 * Contract for device shutdown, unbinding and clearing stored data.
 */
package com.valneza.steren.moudle.device.model;

import com.valneza.steren.network.callback.SingleRespCallBack;

public interface DeviceModel {

    void shutdown(SingleRespCallBack<String> back);

    /**
     * 已连接时断开设备，未连接时清除数据
     */
    void removeBind();

    void clearData();

}
