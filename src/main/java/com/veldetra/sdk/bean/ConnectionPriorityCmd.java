package com.veldetra.sdk.bean;

import com.veldetra.sdk.protocol.base.BaseCmd;

/**
 * Asks the Bluetooth stack for a connection priority (BluetoothGatt.CONNECTION_PRIORITY_*). It is
 * never written to the device: the connection hands the priority straight to the gatt.
 */
public class ConnectionPriorityCmd extends BaseCmd {

    private final int connectionPriority;

    public ConnectionPriorityCmd(int connectionPriority) {
        super((byte) 0, (byte) 0);
        this.connectionPriority = connectionPriority;
    }

    public int getConnectionPriority() {
        return connectionPriority;
    }

    /**
     * No bytes: the command is not sent to the device.
     */
    @Override
    public byte[] getData() {
        return new byte[0];
    }
}
