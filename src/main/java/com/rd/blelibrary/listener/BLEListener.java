/*
 * Callback base class with empty default bodies, so a subclass overrides only the events it needs:
 * connection state changes, MTU changes and data received from a characteristic.
 */
package com.rd.blelibrary.listener;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

public abstract class BLEListener {
    /*
     * 用于连接状态的回调
     * */
    public void onConnectChange(BluetoothDevice device, int newState) {

    }

    public void onMtuChange(BluetoothGatt gatt, int mtu, int status) {

    }

    /*
     * 用于收到设备回复的消息
     * */
    public void onReceiveData(BluetoothDevice device, UUID characteristicUUID, byte[] data) {

    }

}
