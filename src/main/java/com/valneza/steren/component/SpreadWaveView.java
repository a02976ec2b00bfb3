package com.valneza.steren.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同心圆扩散波纹view
 */

public class SpreadWaveView extends View {

    /**
     * Works in two modes. While running, a circle is added every mSpeed ms, grows from
     * mInitialRadius to mMaxRadius, fades over mDuration and is then removed. In default mode,
     * four fixed rings are drawn and never expire.
     */
    private List<Circle> mCircleList;

    private float mInitialRadius;

    private float mMaxRadius;

    private float mMaxRadiusRate = 1.0f;

    /**
     * With 2000 ms life and 500 ms spacing, about four circles are alive at once.
     */
    private long mDuration = 2 * 1000;

    private int mSpeed = 500;

    private Paint mPaint;

    private boolean mIsRunning;

    private Interpolator mInterpolator;

    private long mLastCreateTime;

    private boolean mMaxRadiusSet;

    private boolean mDefaultCircle;

    public SpreadWaveView(Context context) {
        this(context, null);
    }

    public SpreadWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleList = new ArrayList<>();
        mInterpolator = new LinearInterpolator();
        mDefaultCircle = true;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The 200 px stroke width only matters if the style is later set to STROKE.
        setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the style.
     *
     * @param style The style.
     * @param strokeWidth The thickness of stroke.
     */
    public void setStyle(Paint.Style style, float strokeWidth) {
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Sets the style.
     *
     * @param style The style.
     */
    public void setStyle(Paint.Style style) {
        setStyle(style, 200f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is derived only when setMaxRadius was never called: a 300 × 400 view at rate
        // 1.0 gives 150. A new rate takes effect on the next size change.
        if(!mMaxRadiusSet){
            mMaxRadius = Math.min(w, h) * mMaxRadiusRate / 2.0f;
        }
    }

    /**
     * Sets the final radius as a rate of the view's half size.
     *
     * @param maxRadiusRate The rate of the final radius.
     */
    public void setMaxRadiusRate(float maxRadiusRate) {
        mMaxRadiusRate = maxRadiusRate;
    }

    /**
     * Sets the color for spreadView.
     *
     * @param color The color.
     */
    public void setColor(int color) {
        mPaint.setColor(color);
    }


    /**
     * Starts the spreadView.
     */
    public void start() {
        // Always leaves default mode. When already running, no second creation loop is scheduled.
        mDefaultCircle = false;
        if (!mIsRunning) {
            mIsRunning = true;
            mCreateCircle.run();
        }
    }

    /**
     * Stops the spreadView.
     */
    public void stop() {
        // Only clears the flag. The pending runnable then stops reposting, and onDraw stops
        // requesting frames, so live circles stay as last drawn.
        mIsRunning = false;
    }

    /**
     * Determine if the spreadView is running
     *
     * @return True if the spreadView is running.
     */
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Creates a new circle periodically while spreadView is running.
     */
    private Runnable mCreateCircle = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every mSpeed ms for as long as mIsRunning holds.
            if (mIsRunning) {
                newCircle();
                postDelayed(mCreateCircle, mSpeed);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = mCircleList.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            if (mDefaultCircle) {
                mPaint.setAlpha(circle.getAlpha(circle.getPercent()));
                canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circle.getCurrentRadius(circle.getPercent()), mPaint);
            } else {
                // Expired circles are removed through the iterator, which is safe during the loop.
                if (System.currentTimeMillis() - circle.mCreateTime < mDuration) {
                    mPaint.setAlpha(circle.getAlpha());
                    canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, circle.getCurrentRadius(), mPaint);
                } else {
                    iterator.remove();
                }
            }

        }
        // Requests another frame only while running and circles remain.
        if (mCircleList.size() > 0 && mIsRunning) {
            postInvalidate();
        }
    }

    /**
     * Sets the initial radius of spreadView.
     *
     * @param radius The radius.
     */
    public void setInitialRadius(float radius) {
        mInitialRadius = radius;
    }

    /**
     * Sets animation duration time.
     *
     * @param duration Duration time (millisecond).
     */
    public void setDuration(long duration) {
        mDuration = duration;
    }

    /**
     * Sets the final radius of wave view.
     *
     * @param maxRadius The final radius.
     */
    public void setMaxRadius(float maxRadius) {
        mMaxRadius = maxRadius;
        mMaxRadiusSet = true;
    }

    /**
     * Sets the interval between two new circles.
     *
     * @param speed The interval (millisecond).
     */
    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    private void newCircle() {
        long currentTime = System.currentTimeMillis();
        // Skips creation if the last circle is younger than mSpeed, so a quick stop and start
        // cannot add circles in a burst.
        if (currentTime - mLastCreateTime < mSpeed) {
            return;
        }
        Circle circle = new Circle();
        mCircleList.add(circle);
        invalidate();
        mLastCreateTime = currentTime;
    }

    /**
     * Ignored while running. With the linear interpolator, the rings at 0.4, 0.6, 0.8 and 1.0 get
     * alpha 153, 102, 51 and 0. With initial radius 0 and max 150, they get radius 60, 90, 120 and
     * 150.
     */
    public void setDefaultCircle() {
        if(!mIsRunning) {
            mDefaultCircle = true;
            mCircleList.clear();
            float[] percents = {0.4f, 0.6f, 0.8f, 1.0f};
            for (int i = 0; i < percents.length; i ++) {
                Circle circle = new Circle(percents[i]);
                mCircleList.add(circle);
            }
            invalidate();
        }
    }

    /**
     * set interpolator of spreading animation.
     *
     * @param interpolator if interpolator is {@code null}, the default
     *                     interpolator would be {@link LinearInterpolator}
     */
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
        if (interpolator == null) {
            mInterpolator = new LinearInterpolator();
        }
    }

    private class Circle {
        private long mCreateTime;
        private float percent;

        public Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        /**
         * Fixed rings leave mCreateTime at 0 and must only be drawn through their stored percent.
         */
        public Circle(float percent) {
            this.percent = percent;
        }

        public float getPercent() {
            return percent;
        }

        public int getAlpha() {
            // percent is age over duration: 1000 ms of 2000 gives 0.5, which is alpha 127 when
            // linear.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return (int) (255 * (1.0f - mInterpolator.getInterpolation(percent)));
        }

        public int getAlpha(float percent) {
            return (int) (255 * (1.0f - mInterpolator.getInterpolation(percent)));
        }

        public float getCurrentRadius() {
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / mDuration;
            return getCurrentRadius(percent);
        }

        public float getCurrentRadius(float percent) {
            float radius = mInitialRadius + mInterpolator.getInterpolation(percent) * (mMaxRadius - mInitialRadius);
            // For ajust max radius. Because interpolator can be over 1.0f that caused radius
            // will be more than mMaxRadius.
            if (radius > mMaxRadius) {
                radius = mMaxRadius;
            }
            return radius;
        }
    }
}
