/*
 * Mutable holder for one client's tracked device, discovery state and connection state, with no
 * locking of its own; the clients synchronize on the instance.
 */
package com.veldetra.sdk.bluetooth.bt.biz.client;

import android.bluetooth.BluetoothDevice;

public class ClientStatus {
    /**
     * Discovery and connection codes overlap in value, since DISCOVERING and STATE_CONNECTING are
     * both 1, but they live in separate fields and are never compared across them.
     */
    public static final int DISCOVERING = 1;
    public static final int DISCOVERY_FINISHED = 2;
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTING = 3;
    public static final int STATE_DISCONNECTED = 4;

    private BluetoothDevice mDevice;
    /**
     * Starts at 0, which is neither DISCOVERING nor DISCOVERY_FINISHED; connectionState starts at
     * 0, which is STATE_NONE.
     */
    private int discoveryState;
    private int connectionState;

    public int getDiscoveryState() {
        return discoveryState;
    }

    public void setDiscoveryState(int discoveryState) {
        this.discoveryState = discoveryState;
    }

    public boolean isDisconnecting() {
        return this.connectionState == STATE_DISCONNECTING;
    }

    public boolean isConnecting() {
        return this.connectionState == STATE_CONNECTING;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }


    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public void setDevice(BluetoothDevice mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * True only when a device is tracked, the argument is non-null, and both addresses are equal
     * strings. A callback for any other address is rejected.
     */
    public boolean isAvailable(BluetoothDevice device) {
        return mDevice != null && device != null && mDevice.getAddress().equals(device.getAddress());
    }
}
