package com.jieli.jl_rcsp.interfaces.watch;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the JieLi watch SDK's watch callback (the SDK is not served). state 1 is
 * connected; reasonCode 0 is a successful watch system init.
 */
public abstract class OnWatchCallback {
    public void onConnectStateChange(BluetoothDevice device, int state) {
    }

    public void onWatchSystemInit(int reasonCode) {
    }

    public void onMandatoryUpgrade(BluetoothDevice device) {
    }

    public void onResourceUpdateUnfinished(BluetoothDevice device) {
    }
}
