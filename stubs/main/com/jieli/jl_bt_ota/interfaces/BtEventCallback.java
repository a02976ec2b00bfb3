package com.jieli.jl_bt_ota.interfaces;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the JieLi OTA SDK's Bluetooth event callback (the SDK is not served). status 1 is
 * connected and 0 disconnected.
 */
public abstract class BtEventCallback {
    public void onConnection(BluetoothDevice device, int status) {
    }
}
