package com.veldetra.sdk.spp;

/**
 * A classic Bluetooth serial (SPP) link to the watch, used for OTA files too large for BLE.
 */
public interface ISppDelegate {
    void connect();

    boolean isConnected();

    /**
     * Starts reading the frames the watch sends back.
     */
    void startReadThread();

    void writeByte(byte[] data);

    void release();
}
