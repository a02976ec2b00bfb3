/*
 * Draws a horizontal progress bar behind the text of a TextView. Colors and the min, max and
 * current progress come from the CircleProgressBar styleable. onSizeChanged turns the view size
 * into a per-unit width and the x positions where the rounded ends meet the straight middle.
 * onDraw uses those to paint the stroked background and a filled bar whose right edge is the
 * progress times that width, then draws the text on top. setProgress only stores the value and
 * requests a redraw.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valneza.steren.R;
import com.valneza.steren.util.LogUtil;

public class TextProgressBar extends AppCompatTextView {

    private int mProgress = 0;

    private int mMaxProgress = 100;
    private int mMinProgress = 0;

    private Paint mProgressPaint;
    private Paint mProgressBackPaint;


    private int mProgressColor;
    private int mProgressBackColor;
    private float mProgressWidth;

    private RectF mBackArea;
    private RectF mProgressArea;

    /**
     * Pixels per progress unit, set in onSizeChanged as view width divided by mMaxProgress; a 300
     * px wide view with max 100 gives 3.0.
     */
    private float wSpace = 1.0f;//一个进度的占宽

    /**
     * rectStart is half the height, where the left cap ends; rectEnd is the width minus that,
     * where the right cap begins.
     */
    private float rectStart;//起始的圆角的坐标
    private float rectEnd = 1.0f;//结束的圆角的坐标


    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAttribute(context, attrs);
    }

    private void initializeAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // These defaults are set before the attributes are read, so an attribute left out of XML
        // keeps them.
        mProgressColor = getResources().getColor(R.color.colorGreen);
        mProgressBackColor = getResources().getColor(R.color.colorGray);
        try {
            mProgressColor = typedArray.getColor(4, mProgressColor);
            mProgressBackColor = typedArray.getColor(3, mProgressBackColor);
            mProgressWidth = typedArray.getDimension(5, mProgressWidth);
            mMinProgress = typedArray.getInteger(1, mMinProgress);
            mMaxProgress = typedArray.getInteger(0, mMaxProgress);
            mProgress = typedArray.getInteger(2, mProgress);
        } finally {
            typedArray.recycle();
        }
        initializePaint();
        mBackArea = new RectF();
        mProgressArea = new RectF();
    }

    private void initializePaint() {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);

        mProgressBackPaint = new Paint();
        mProgressBackPaint.setAntiAlias(true);
        mProgressBackPaint.setColor(mProgressBackColor);
        mProgressBackPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mProgressArea.left = 0;
        mBackArea.left = 0;

        mProgressArea.top = 0;
        mBackArea.top = 0;

        mBackArea.right = w * 1.0f;

        mProgressArea.bottom = mBackArea.bottom = h * 1.0f;

        // Progress is mapped from zero, not from mMinProgress: the bar is wSpace * mProgress
        // pixels long.
        wSpace = getWidth() * 1.0f / mMaxProgress;

        mProgressArea.right = wSpace * mProgress;
        rectStart = h * 1.0f / 2;

        rectEnd = mBackArea.right - rectStart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mBackArea, mProgressBackPaint);//画背景
        LogUtil.d("当前的进度是 = " + mProgress + ",wSpace * mProgress = " + wSpace * mProgress);
        // Progress outside the min to max range draws only the background.
        if (mProgress >= mMinProgress && mProgress <= mMaxProgress) {
            mProgressArea.right = wSpace * mProgress;
            // Worked case for a 300x20 view with max 100: rectStart is 10 and rectEnd is 290.
            // Progress 50 gives right 150, so this branch draws a left cap from 0 to 10 and a
            // rectangle from 10 to 150. Progress 100 gives right 300, past rectEnd, so the last
            // branch also draws a right cap oval from 290 to 300.
            if (mProgressArea.right >= rectStart && mProgressArea.right <= rectEnd) {
                //画左边圆角
                canvas.drawOval(mProgressArea.left, mProgressArea.top, rectStart, mProgressArea.bottom, mProgressPaint);
                //画中间
                canvas.drawRect(rectStart, mProgressArea.top, mProgressArea.right, mProgressArea.bottom, mProgressPaint);
            } else if (mProgressArea.right < rectStart) {
                // The bar is shorter than the left cap, so one oval is squeezed into that length;
                // progress 2 gives an oval 6 px wide.
                canvas.drawOval(mProgressArea.left, mProgressArea.top, mProgressArea.right, mProgressArea.bottom, mProgressPaint);
            } else {
                //画左边圆角
                canvas.drawOval(mProgressArea.left, mProgressArea.top, rectStart, mProgressArea.bottom, mProgressPaint);
                //画中间
                canvas.drawRect(rectStart, mProgressArea.top, rectEnd, mProgressArea.bottom, mProgressPaint);
                //画右边圆角
                canvas.drawOval(rectEnd, mProgressArea.top, mProgressArea.right, mProgressArea.bottom, mProgressPaint);
            }
        }
        // The text goes over the bar.
        super.onDraw(canvas);
    }

    /**
     * No clamping happens here; a value outside the range makes onDraw skip the bar.
     */
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }
}
