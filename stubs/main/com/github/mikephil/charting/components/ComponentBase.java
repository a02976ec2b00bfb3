/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: the settings every chart part (axis, legend, description) keeps.
 */
package com.github.mikephil.charting.components;

/**
 * A part of a chart.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;
    private int mTextColor;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }
}
