/*
 * Stand-in for Google Fit (com.google.android.gms.fitness), a Google service that no registry here
 * serves: the value of one field of a data point.
 */
package com.google.android.gms.fitness.data;

/**
 * An int or float value.
 */
public final class Value {

    private Number mValue = 0;

    Value() {
    }

    public void setInt(int value) {
        mValue = value;
    }

    public void setFloat(float value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return String.valueOf(mValue);
    }
}
