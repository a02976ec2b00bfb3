package com.valneza.steren.network.bean;

/**
 * A synced blood sugar record.
 */
public class BloodSugarData extends BaseNetHealthData {

    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
