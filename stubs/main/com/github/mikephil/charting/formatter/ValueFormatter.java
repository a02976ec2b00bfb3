/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: turns a chart value into its label.
 */
package com.github.mikephil.charting.formatter;

/**
 * Formats axis and point values.
 */
public abstract class ValueFormatter {

    public abstract String getFormattedValue(float value);
}
