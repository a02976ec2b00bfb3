/*
 * Round progress view with two looks chosen by the parity of styleType. Even values draw a full
 * background ring, 100 gray ticks, and one colored tick per progress point. Odd values (the
 * default is 1) draw a slightly thinner background ring and a colored arc from the top. mProgress
 * is a 0 to 100 percentage that drives both looks and the optional centered "N%" text. Setters
 * store the state and call postInvalidate, so they can also be called off the UI thread.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.steren.R;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ViewUtil;

public class ImageProgressView extends View {

    /**
     * 小角度
     */
    private double smalAngle = 3.6;
    /**
     * 进度条默认颜色
     */
    private int bgColor;
    /**
     * 圆的颜色
     */
    private int roundProgressColor;
    /**
     * 圆默认颜色
     */
    private int roundDefColor;
    /**
     * 画笔宽度
     */
    private int circurWidth;
    /**
     * 进度条
     */
    private int mProgress;
    // 画进度条
    private Paint mPaint;
    // 画背景进度
    private Paint mBgPaint;
    /**
     * 样式
     */
    private int styleType;
    /**
     * 是否显示进度
     */
    private boolean isText;

    public ImageProgressView(Context context) {
        this(context, null);
    }

    public ImageProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_progress);
        // The stroke width defaults to 5dp converted to pixels when the attribute is absent.
        circurWidth = typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        bgColor = typedArray.getColor(0, 0);
        styleType = typedArray.getInteger(5, 1);
        roundDefColor = typedArray.getColor(3, 0);
        roundProgressColor = typedArray.getColor(4, 0);
        isText = typedArray.getBoolean(2, false);
        typedArray.recycle();
        initPaint();
    }


    private void initPaint() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(circurWidth);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(circurWidth);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 按当前样式的奇偶设置背景线宽
        if (styleType % 2 == 0) {
            mBgPaint.setStrokeWidth(circurWidth);
        } else {
            mBgPaint.setStrokeWidth(circurWidth * 0.9f);
        }
        mBgPaint.setColor(bgColor);
        float circurHalf = circurWidth / 2f;
        // The ring box is inset by half the stroke on each side, so the stroke stays inside the
        // view bounds.
        RectF rectF = new RectF(circurHalf, circurHalf, getWidth() - circurHalf, getHeight() - circurHalf);
        canvas.drawArc(rectF, 0, 360, false, mBgPaint);

        // 当前是样式，显示次数或进度
        if (styleType % 2 == 0) {
            // 画100格默认刻度
            canvasSpace(canvas, 0, 100);
            // 画已完成的刻度
            if (mProgress > 0) {
                canvasSpace(canvas, 1, mProgress);
            }
        } else {
            if (mProgress > 0) {
                mBgPaint.setColor(roundProgressColor);
                // Each percent is 3.6 degrees; for example, 25 gives a 90-degree arc starting at
                // the top.
                canvas.drawArc(rectF, -90, mProgress * 3.6f, false, mBgPaint);
            }
        }
        if (isText) {
            mPaint.setColor(roundProgressColor);
            mPaint.setTextSize(getTextSize(20));
            mPaint.setTextAlign(Paint.Align.CENTER);
            String progressText = StringUtil.format("%d%%", mProgress);
            float xOffset = getWidth() / 2f;
            // drawText positions the baseline, so half the text height is added to center the
            // glyphs vertically.
            float yOffset = getHeight() / 2f + ViewUtil.getTextHeight(progressText, mPaint) / 2f;
            canvas.drawText(progressText, xOffset, yOffset, mPaint);
        }
    }

    /**
     * 画百分次
     *
     * @param canvas
     */
    private void canvasSpace(Canvas canvas, int type, int progress) {
        mPaint.setStrokeWidth(3);
        // 中心位置
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        // 刻度线的外、内半径
        float length2 = getWidth() / 2f - circurWidth * 0.3f;
        float length1 = getWidth() / 2f - circurWidth * 0.7f;
        if (type == 0) {
            mPaint.setColor(roundDefColor);
        } else {
            mPaint.setColor(roundProgressColor);
        }

        for (int i = 0; i < progress; i++) {
            float cos = (float) Math.cos(Math.toRadians(smalAngle * i));
            float sin = (float) Math.sin(Math.toRadians(smalAngle * i));
            float startX = centerX + length1 * sin;
            float startY = centerY - length1 * cos;
            float stopX = centerX + length2 * sin;
            float stopY = centerY - length2 * cos;
            canvas.drawLine(startX, startY, stopX, stopY, mPaint);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        mProgress = progress;
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress, boolean isText) {
        mProgress = progress;
        this.isText = isText;
        postInvalidate();
    }

    /**
     * 更改样式
     */
    public void setStyleType() {
        ++styleType;
        postInvalidate();
    }

    /**
     * Converts sp to pixels using the view's resources, or the system resources when no context is
     * present.
     */
    private float getTextSize(float spSize) {
        Context context = getContext();
        Resources resource = (context != null) ? context.getResources() : Resources.getSystem();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spSize, resource.getDisplayMetrics());
    }
}
