package com.veldetra.sdk.bluetooth.delegate;

/**
 * Why a connection attempt was refused or stopped.
 */
public enum Reason {
    RUN_ON_THREAD("必须在主线程连接"),
    ADDRESS_NOT_LEGAL("非法的蓝牙地址"),
    BLE_CONNECT_PERMISSION_DENIED("没有蓝牙连接权限"),
    Connecting("正在连接中"),
    BLE_DEVICE_NOT_FOUND("找不到蓝牙设备"),
    BLE_CONNECT_NO_RESPONSE("连接无响应"),
    BLE_DISCOVERY_SERVICE_FAILED("发现服务失败"),
    BLE_ENABLE_DESCRIPTOR_FAILED("开启通知失败");

    private final String remark;

    Reason(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
