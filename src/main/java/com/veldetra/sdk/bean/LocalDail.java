package com.veldetra.sdk.bean;

/**
 * One of the dials built into the device, by its serial number.
 */
public class LocalDail {
    private int serial;

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }
}
