package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

/**
 * Commands of a classic Bluetooth client that connects one device's headset and A2DP profiles.
 */
public interface IClient {
    void init(BluetoothDevice device);

    void release();

    void setConnectionListener(ConnectionListener connectionListener);

    void onA2dpFound(BluetoothA2dp bluetoothA2dp);

    void onHeadSetFound(BluetoothHeadset bluetoothHeadset);

    void connect(BluetoothDevice device);

    void disconnect(BluetoothDevice device);

    boolean isDisconnecting();

    boolean isConnecting();

    boolean isConnected();

    boolean isDeviceBonded();

    int getConnectState();

    BluetoothDevice getDevice();

    void startScanBTDevice(long timeout);

    void stopScanBTDevice();
}
