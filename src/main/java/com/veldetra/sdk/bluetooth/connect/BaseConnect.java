/*
 * Wraps a BleConnectDelegate and turns its connection callbacks into abstract hooks for
 * subclasses. The anonymous callback maps each connection State to one hook and passes MTU
 * changes, characteristic writes and characteristic changes straight through; startConnect and
 * onConnectStop are ignored. The other methods forward init, release, connect and disconnect to
 * the delegate. They also expose the delegate's GATT, write characteristic and address fields,
 * reading them at the moment each getter is called.
 */
package com.veldetra.sdk.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.veldetra.sdk.bluetooth.delegate.BleConnectDelegate;
import com.veldetra.sdk.bluetooth.delegate.BleConnectStatusCallBack;
import com.veldetra.sdk.bluetooth.delegate.Reason;
import com.veldetra.sdk.bluetooth.delegate.State;

public abstract class BaseConnect {


    /**
     * Built as a field initializer, so it exists before any subclass constructor runs. The
     * callback reads mDelegate.mAddress only when a Connected state arrives, which is why it can
     * refer to the field it is being assigned to.
     */
    private BleConnectDelegate mDelegate = new BleConnectDelegate(new BleConnectStatusCallBack() {

        @Override
        public void startConnect(String address) {

        }

        @Override
        public void onConnectingStateChanged(State connectState) {
            switch (connectState) {
                case Started:
                    callOnConnectStart();
                    break;
                case Connecting:
                    callOnConnecting();
                    break;
                case Connected:
                    // The Connected hook receives the address the delegate holds at that moment.
                    callOnConnectedAndReady(mDelegate.mAddress);
                    break;
                case Failed:
                    callOnConnectFailedByGATT();
                    break;
                // Any State not listed above is dropped and no hook runs.
                default:

            }
        }

        @Override
        public void onConnectStop(Reason reason) {

        }

        @Override
        public void onChangeMtu(int newMtu) {
            BaseConnect.this.onChangeMtu(newMtu);
        }

        @Override
        public void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BaseConnect.this.callOnCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BaseConnect.this.callOnCharacteristicChanged(gatt, characteristic);
        }


    });

    BaseConnect() {
    }

    protected abstract void callOnConnectStart();

    protected abstract void callOnConnecting();

    protected abstract void callOnConnectedAndReady(String connectedDeviceAddress);

    protected abstract void callOnConnectFailedByGATT();

    protected abstract void callOnCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    protected abstract void callOnCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    protected void init() {
        mDelegate.init();
    }

    protected void release() {
        mDelegate.release();
    }

    /**
     * connect and disConnect both lock on this object, so the two never overlap on one instance.
     */
    protected synchronized void connect(String deviceAddress) {
        mDelegate.connect(deviceAddress);
    }

    protected synchronized void disConnect() {
        mDelegate.disConnect();
    }

    protected abstract void onChangeMtu(int newMtu);

    protected boolean isConnectedAndReady() {
        return mDelegate.isConnectedAndReady();
    }

    protected BluetoothGatt getGatt() {
        // Returns the delegate's live BluetoothGatt reference, not a copy, so callers act on the
        // current GATT connection.
        return mDelegate.mBluetoothGatt;
    }

    public BluetoothGattCharacteristic getWriteGattCharacteristic() {
        return mDelegate.mWriteGattCharacteristic;
    }

    protected String getCurrentDevice() {
        return mDelegate.mAddress;
    }

}
