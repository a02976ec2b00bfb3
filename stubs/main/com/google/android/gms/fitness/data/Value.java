/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the value of one field of a data point.
 */
package com.google.android.gms.fitness.data;

/**
 * An int or float value.
 */
public final class Value {

    private int mIntValue;
    private float mFloatValue;

    Value() {
    }

    public void setInt(int value) {
        mIntValue = value;
    }

    public void setFloat(float value) {
        mFloatValue = value;
    }
}
