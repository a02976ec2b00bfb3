package com.valneza.steren.component.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: shows a few items around the selected one, which sits in the middle with
 * an optional indicator text (a unit) beside it. Dragging or flinging scrolls the list, which then
 * settles on the nearest item and reports it through {@link OnWheelChangeListener}. A cyclic wheel
 * wraps around at both ends.
 */
public class WheelPicker<T> extends View {

    /** Items drawn above and below the selected one. */
    private static final int HALF_VISIBLE = 2;

    private List<T> mDataList = new ArrayList<>();
    private boolean mCyclic;
    private String mIndicatorText;
    private int mCurrentPosition;
    private OnWheelChangeListener<T> mOnWheelChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;

    private int mItemHeight;
    /** Scroll offset in pixels; item i is centred when mScrollY == i * mItemHeight. */
    private int mScrollY;
    private float mLastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.GRAY);
        mSelectedPaint.setTextSize(textSize * 1.2f);
        mSelectedPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedPaint.setColor(Color.BLACK);
        mIndicatorPaint.setTextSize(textSize * 0.8f);
        mIndicatorPaint.setColor(Color.BLACK);
        mItemHeight = (int) (textSize * 2.5f);
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDataList(List<T> dataList) {
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
        mCurrentPosition = Math.max(0, Math.min(mCurrentPosition, mDataList.size() - 1));
        mScrollY = mCurrentPosition * mItemHeight;
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    public void setIndicatorText(String indicatorText) {
        mIndicatorText = indicatorText;
        invalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        mOnWheelChangeListener = onWheelChangeListener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Selects the item at position (without animation) and reports it to the listener. A position
     * outside the list is ignored.
     */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= mDataList.size()) {
            return;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        mScrollY = position * mItemHeight;
        select(position);
        invalidate();
    }

    private void select(int position) {
        mCurrentPosition = position;
        if (mOnWheelChangeListener != null) {
            mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        for (T item : mDataList) {
            maxWidth = Math.max(maxWidth, (int) mSelectedPaint.measureText(String.valueOf(item)));
        }
        if (mIndicatorText != null) {
            maxWidth += 2 * (int) mIndicatorPaint.measureText(mIndicatorText);
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight() + mItemHeight, widthMeasureSpec);
        int height = resolveSize(mItemHeight * (HALF_VISIBLE * 2 + 1) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mDataList.size();
        if (size == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int first = Math.floorDiv(mScrollY, mItemHeight) - HALF_VISIBLE - 1;
        int last = first + HALF_VISIBLE * 2 + 3;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (mCyclic) {
                index = Math.floorMod(i, size);
            } else if (i < 0 || i >= size) {
                continue;
            }
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            boolean selected = Math.abs(itemCenter - centerY) < mItemHeight / 2f;
            Paint paint = selected ? mSelectedPaint : mTextPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(String.valueOf(mDataList.get(index)), centerX, itemCenter - (fm.ascent + fm.descent) / 2, paint);
        }
        if (mIndicatorText != null) {
            float textWidth = mSelectedPaint.measureText(String.valueOf(mDataList.get(mCurrentPosition)));
            Paint.FontMetrics fm = mIndicatorPaint.getFontMetrics();
            canvas.drawText(mIndicatorText, centerX + textWidth / 2 + mItemHeight / 6f, centerY - (fm.ascent + fm.descent) / 2, mIndicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mScrollY = clampScroll(mScrollY + (int) (mLastY - event.getY()));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mScroller.fling(0, mScrollY, 0, -velocity, 0, 0,
                            mCyclic ? Integer.MIN_VALUE / 2 : 0,
                            mCyclic ? Integer.MAX_VALUE / 2 : (mDataList.size() - 1) * mItemHeight);
                    mScroller.setFinalY(nearestItemOffset(mScroller.getFinalY()));
                } else {
                    mScroller.startScroll(0, mScrollY, 0, nearestItemOffset(mScrollY) - mScrollY);
                }
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            postInvalidateOnAnimation();
            if (mScroller.isFinished()) {
                onScrollSettled();
            }
        }
    }

    private void onScrollSettled() {
        int size = mDataList.size();
        int raw = Math.round(mScrollY / (float) mItemHeight);
        int position = mCyclic ? Math.floorMod(raw, size) : Math.max(0, Math.min(raw, size - 1));
        // Folds the offset back into the first lap, so a cyclic wheel never drifts far away.
        mScrollY = position * mItemHeight;
        select(position);
        invalidate();
    }

    private int nearestItemOffset(int scrollY) {
        return clampScroll(Math.round(scrollY / (float) mItemHeight) * mItemHeight);
    }

    private int clampScroll(int scrollY) {
        if (mCyclic) {
            return scrollY;
        }
        return Math.max(0, Math.min(scrollY, (mDataList.size() - 1) * mItemHeight));
    }

    /**
     * Reports the item the wheel settles on.
     */
    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
