package com.veldetra.sdk.util;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth adapter state.
 */
public class BluetoothUtil {

    /**
     * True when the phone has a Bluetooth adapter and it is switched on.
     */
    public static boolean isBluetoothOpened() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
