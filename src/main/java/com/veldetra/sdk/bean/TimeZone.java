package com.veldetra.sdk.bean;

/**
 * Time zone to set on the device.
 */
public class TimeZone {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
