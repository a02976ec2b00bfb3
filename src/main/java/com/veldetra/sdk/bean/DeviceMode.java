package com.veldetra.sdk.bean;

/**
 * Switches a device mode (normal, test, custom) on or off.
 */
public class DeviceMode {
    private int type;
    private boolean open;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
