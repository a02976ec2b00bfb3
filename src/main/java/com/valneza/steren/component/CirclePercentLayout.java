/*
 * A View subclass whose shorter constructors chain into the three-argument one, so init runs once
 * per instance after View setup.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 名称: CirclePercentLayout
 * 描述: 带百分比的圆形颜色图像
 */

public class CirclePercentLayout extends View {

    public static final int DEFAULT_ANIMATION_DURATION = 1000;

    public CirclePercentLayout(Context context) {
        this(context, null);
    }

    /**
     * Used when inflating from XML; a defStyleAttr of 0 applies no default style.
     */
    public CirclePercentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {

    }
}
