package com.valneza.steren.network.bean;

/**
 * A synced body temperature record.
 */
public class TemperatureData extends BaseNetHealthData {

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
