/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: a y axis' settings.
 */
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right).
 */
public class YAxis extends AxisBase {
}
