package com.valneza.steren.util;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth state of the phone.
 */
public class BluetoothUtil {

    /** Whether the phone has Bluetooth and it is on. */
    public static boolean isOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
