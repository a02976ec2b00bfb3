/*
 * RelativeLayout whose constructors all chain to the three-argument form. Its onDraw only defers
 * to the parent, so it draws exactly like a plain RelativeLayout.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

public class HomeStepProgressLayout extends RelativeLayout {

    private float start;
    private static final long time = 1000L;


    public HomeStepProgressLayout(Context context) {
        this(context, null);
    }

    public HomeStepProgressLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeStepProgressLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
