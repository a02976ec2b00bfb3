/*
 * Hooks notified when Bluetooth is turned on or off.
 */
package com.valneza.steren.sdk.connect.biz;

public interface IConnectorStatus {

    /**
     * 蓝牙开启
     */
    void onBluetoothOpened();

    /**
     * 蓝牙关闭
     */
    void onBluetoothClosed();
}
