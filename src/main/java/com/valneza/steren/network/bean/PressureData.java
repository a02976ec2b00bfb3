package com.valneza.steren.network.bean;

/**
 * A synced stress record.
 */
public class PressureData extends BaseNetHealthData {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
