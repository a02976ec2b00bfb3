/*
 * Draws a ring: a full background circle, then deep, light and awake arcs laid end to end
 * clockwise from 90°, the bottom of the view. setData turns the three counts into angles by their
 * share of the sum, and onSizeChanged fixes the square bounds. Only the background shows until
 * setData receives a positive sum.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.steren.R;

public class SleepProgress extends View {

    private float deepAngle;
    private float lightAngle;
    private float awakeAngle;
    private int bgColor;//背景色
    private int deepColor;
    private int lightColor;
    private int awakeColor;
    private float strokeWidth;
    private Paint mPaint;
    private RectF oval;
    private boolean isDraw = false;

    public SleepProgress(Context context) {
        this(context, null);
    }

    public SleepProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_sleep);
        // Attributes are read by index from custom_sleep; the awake colour is at index 0, and the
        // stroke width defaults to 50 px.
        bgColor = ta.getColor(1, Color.parseColor("#FFFFFF"));
        deepColor = ta.getColor(2, Color.parseColor("#333333"));
        lightColor = ta.getColor(3, Color.parseColor("#333333"));
        awakeColor = ta.getColor(0, Color.parseColor("#333333"));
        strokeWidth = ta.getDimension(4, 50);
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits a square of the shorter side, centred and inset by half the stroke so the stroke
        // stays inside. For 300×200 with stroke 50: left 75, top 25, right 225, bottom 175.
        float s = Math.min(w, h) * 1f;
        float left = Math.abs(w - s) / 2 + strokeWidth / 2;
        float top = Math.abs(h - s) / 2 + strokeWidth / 2;
        float right = w - left;
        float bottom = h - top;
        oval = new RectF(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas, 0, 360, bgColor);
        if (!isDraw) {
            return;
        }
        // Each segment starts where the previous one ended.
        drawArc(canvas, 90, deepAngle, deepColor);
        float lightStartAngle = 90 + deepAngle;
        drawArc(canvas, lightStartAngle, lightAngle, lightColor);
        drawArc(canvas, lightStartAngle + lightAngle, awakeAngle, awakeColor);
    }

    private void drawArc(Canvas canvas, float startAngle, float sweepAngle, int color) {
        mPaint.setColor(color);
        canvas.drawArc(oval, startAngle, sweepAngle, false, mPaint);
    }

    public void setData(int deep, int light, int awake) {
        int sum = deep + light + awake;
        // A sum of zero or less hides the segments and avoids dividing by zero.
        if (sum <= 0) {
            isDraw = false;
        } else {
            isDraw = true;
            // For example, deep 60, light 90 and awake 30 give a sum of 180 and 2° per unit, so
            // the angles are 120, 180 and 60.
            float percent = 360f / sum;
            deepAngle = deep * percent;
            lightAngle = light * percent;
            awakeAngle = awake * percent;
        }
        // postInvalidate lets setData be called from a thread other than the UI thread.
        postInvalidate();
    }
}
