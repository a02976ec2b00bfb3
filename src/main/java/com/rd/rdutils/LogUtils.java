package com.rd.rdutils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import app.config.BleConstants;

/**
 * Log output of the watch SDK, tag "RDUtils". Nothing is written unless
 * {@link BleConstants#LOG_ENABLED} is true.
 */
public class LogUtils {
    private static final String TAG = "RDUtils";

    public static void e(String msg) {
        if (BleConstants.LOG_ENABLED) Log.e(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        if (BleConstants.LOG_ENABLED) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (BleConstants.LOG_ENABLED) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (BleConstants.LOG_ENABLED) Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (BleConstants.LOG_ENABLED) Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Logs each discovered service of gatt with its characteristics and their property bits.
     * A null gatt is logged as such.
     */
    public static void OutLogD(BluetoothGatt gatt) {
        if (!BleConstants.LOG_ENABLED) return;
        if (gatt == null) {
            Log.d(TAG, "OutLogD() gatt == null");
            return;
        }
        for (BluetoothGattService service : gatt.getServices()) {
            Log.d(TAG, "service: " + service.getUuid());
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                Log.d(TAG, "  characteristic: " + characteristic.getUuid()
                        + " properties: 0x" + Integer.toHexString(characteristic.getProperties()));
            }
        }
    }
}
