/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: the chart's description text.
 */
package com.github.mikephil.charting.components;

/**
 * The description shown in a corner of the chart.
 */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }
}
