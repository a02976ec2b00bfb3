package com.valneza.steren.network.bean;

/**
 * A synced ECG record.
 */
public class EcgData extends BaseNetHealthData {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
