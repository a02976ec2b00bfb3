package com.veldetra.sdk.bluetooth.delegate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * What BleConnectDelegate reports about one GATT connection: its states, why it stopped, the MTU
 * and the characteristic write/notify callbacks.
 */
public interface BleConnectStatusCallBack {
    void startConnect(String address);

    void onConnectingStateChanged(State connectState);

    void onConnectStop(Reason reason);

    void onChangeMtu(int newMtu);

    void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);
}
