/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), a chart renderer no registry here
 * serves: the points of one line and how it is drawn, kept as given.
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChart.
 */
public class LineDataSet {

    /**
     * How points are joined.
     */
    public enum Mode {
        LINEAR,
        CUBIC_BEZIER
    }

    private final List<Entry> mEntries;
    private final String mLabel;
    private boolean mDrawValues = true;
    private int mColor;
    private float mLineWidth = 1f;
    private boolean mDrawCircles = true;
    private float mValueTextSize;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private float mFormLineWidth;
    private float mFormSize;
    private Mode mMode = Mode.LINEAR;

    public LineDataSet(List<Entry> entries, String label) {
        mEntries = new ArrayList<>(entries);
        mLabel = label;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }
}
