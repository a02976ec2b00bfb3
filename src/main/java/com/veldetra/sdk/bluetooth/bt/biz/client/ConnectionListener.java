package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

/**
 * Events of a classic Bluetooth client: bonding, the A2DP and headset proxies and their
 * connection states, scanning and missing permissions.
 */
public interface ConnectionListener {
    void onDeviceBondStateChanged(BluetoothDevice device, int bondState, IClient client);

    void onHeadSetServiceFind(BluetoothHeadset pro, IClient client);

    void onA2dpServiceFind(BluetoothA2dp pro, IClient client);

    void onHeadSetProxyChanged(BluetoothDevice device, int proxyState, int shouldState, IClient client);

    void onA2dpProxyChanged(BluetoothDevice device, int proxyState, int shouldState, IClient client);

    void openHeadSetProxyFailed(IClient client);

    void openA2dpFailed(IClient client);

    void onBleAclDisConnected(BluetoothDevice device);

    void onScanDevice(BluetoothDevice device, IClient client);

    void onScanFinished(IClient client);

    void onScanStart(IClient client);

    void onPermissionError(String permission);
}
