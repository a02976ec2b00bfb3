package com.valneza.steren.network.bean;

/**
 * A synced blood oxygen record.
 */
public class BloodOxygenData extends BaseNetHealthData {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
