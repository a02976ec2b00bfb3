/*
 * Forwards each BLEListener callback to every registered listener, in the order they were added.
 * The copy-on-write list lets listeners add or remove themselves during a callback, because each
 * dispatch walks the list as it stood when the loop began.
 */
package com.rd.blelibrary.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.rd.blelibrary.listener.BLEListener;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

final class BLEListenerDispatcher extends BLEListener {

    // region Variables
    private final CopyOnWriteArrayList<BLEListener> listeners = new CopyOnWriteArrayList<>();
    // endregion

    // region Lifecycle
    public BLEListenerDispatcher() {
    }
    // endregion

    // region Listener Management
    public void addListener(BLEListener listener) {
        if (listener != null) {
            // Null is ignored but duplicates are not checked, so a listener added twice is called
            // twice for each event.
            listeners.add(listener);
        }
    }

    public void removeListener(BLEListener listener) {
        if (listener != null) {
            // CopyOnWriteArrayList.remove drops only the first matching entry.
            listeners.remove(listener);
        }
    }
    // endregion

    // region Callback Dispatch
    @Override
    public void onConnectChange(BluetoothDevice device,  int newState) {
        // The base bodies are empty, so these super calls have no effect.
        super.onConnectChange(device, newState);

        dispatch(listener -> listener.onConnectChange(device, newState));
    }

    @Override
    public void onMtuChange(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChange(gatt, mtu, status);

        dispatch(listener -> listener.onMtuChange(gatt, mtu, status));
    }

    @Override
    public void onReceiveData(
            BluetoothDevice device,
            UUID characteristicUUID,
            byte[] data) {
        super.onReceiveData(device, characteristicUUID, data);

        dispatch(listener -> listener.onReceiveData(device, characteristicUUID, data));
    }
    // endregion

    // region Helpers
    public void clearListeners() {
        listeners.clear();
    }

    private void dispatch(ListenerAction action) {
        if (action == null || listeners.isEmpty()) {
            return;
        }

        // An exception thrown by one listener ends this loop, so the listeners after it miss that
        // event.
        for (BLEListener listener : listeners) {
            action.accept(listener);
        }
    }
    // endregion

    // region Interfaces
    private interface ListenerAction {
        void accept(BLEListener listener);
    }
    // endregion
}
