/*
 * Abstract GATT event base: subclasses must supply onDisconnected and onReady, while state,
 * descriptor and result hooks default to doing nothing.
 */
package app.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;

public abstract class GattCallback {
    public void onStateChanged(BluetoothGatt gatt, int newState) {
    }

    public abstract void onDisconnected();

    public void onDescriptorResult(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
    }

    public abstract void onReady();

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean handleResult(BluetoothGatt gatt, int action, int status) {
        return false;
    }
}
