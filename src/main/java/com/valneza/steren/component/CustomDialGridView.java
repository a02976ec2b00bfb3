package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid of the dial font colours. Like {@link OnlineDialGridView}, isOnMeasure is true from
 * onMeasure until the next onLayout, so adapters can skip work in measure-only getView calls.
 */
public class CustomDialGridView extends OnlineDialGridView {
    public CustomDialGridView(Context context) {
        super(context);
    }

    public CustomDialGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDialGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
