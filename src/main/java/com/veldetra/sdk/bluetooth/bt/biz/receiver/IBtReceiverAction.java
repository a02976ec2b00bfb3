package com.veldetra.sdk.bluetooth.bt.biz.receiver;

import android.bluetooth.BluetoothDevice;

/**
 * System Bluetooth broadcasts as BtReceiver translates them.
 */
public interface IBtReceiverAction {
    void onBluetoothStateChanged(boolean state);

    void onBleDeviceDiscoveryStarted();

    void onBleDeviceDiscoveryFinished();

    void onBleDeviceFind(BluetoothDevice device);

    void onBleParingRequest(BluetoothDevice device);

    void onBleBondStateChanged(BluetoothDevice device, int bondState);

    void onBleAclConnected(BluetoothDevice device);

    void onBleAclDisConnected(BluetoothDevice device);

    void onBleConnectionStateChanged(BluetoothDevice device, int oldState, int newState);

    void onBleHeadConnectionStateChanged(BluetoothDevice device, int oldState, int newState);

    void onBleA2dpConnectionStateChanged(BluetoothDevice device, int oldState, int newState);
}
