package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Finds a bonded Bluetooth device by its address, and removes a bond through reflection.
 */
public class PairedDeviceUtils {
    public static BluetoothDevice getPairedDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        if (pairedDevices == null) {
            return null;
        }

        for (BluetoothDevice device : pairedDevices) {
            // Uses an exact, case-sensitive string match, and address must be non-null; null is
            // returned when nothing matches.
            if (address.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }

    public static void removeBondState(BluetoothDevice device) {
        try {
            // removeBond is not public in the Android SDK, so it is called by reflection; any
            // failure is printed and swallowed.
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
