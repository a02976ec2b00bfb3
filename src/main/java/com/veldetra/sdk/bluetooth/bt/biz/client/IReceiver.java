package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

/**
 * System Bluetooth events a client reacts to, as BtReceiverDelegate forwards them.
 */
public interface IReceiver {
    void onHeadSetConnectedStateChanged(BluetoothDevice device, int preState, int newState);

    void onA2dpConnectedStateChanged(BluetoothDevice device, int preState, int newState);

    void onBondStateChanged(BluetoothDevice device, int state);

    void onBleDeviceDiscoveryStarted();

    void onBleDeviceDiscoveryFinished();

    void onBleDeviceFind(BluetoothDevice device);

    void onBluetoothStateChanged(boolean enable);

    void onBleAclDisConnected(BluetoothDevice device);

    void onBleConnectionStateChanged(BluetoothDevice device, int preState, int newState);
}
