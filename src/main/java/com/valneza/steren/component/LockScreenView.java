/*
 * Slide-to-unlock control. The constructor reads a resting and a pressed handle image and a track
 * colour; onSizeChanged derives the track's geometry from the handle image; touch events move the
 * handle position moveX and request redraws. onDraw clamps moveX, paints the track, a coloured
 * fill ending at the handle's right edge and the handle image, and reports unLock through the
 * callback once the handle reaches the end. Releasing the finger always sends the handle back to
 * the start.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.util.BitmapUtil;

public class LockScreenView extends View {
    private Bitmap bitmap;
    private Bitmap mPressedBitmap;
    private Paint mPaint;
    private int bgColor;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float mWidth;
    private float max;
    private float ry;
    private float rx;
    private float moveX;
    private boolean unlocked;

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    private ICallBack iCallBack;

    public interface ICallBack {
        void unLock();
    }

    public LockScreenView(Context context) {
        this(context, null);
    }

    public LockScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_lock_screen);
        // The drawable at index 1 must be present, since calcSize and onTouchEvent read this
        // bitmap's size without checks.
        bitmap = BitmapUtil.drawableToBitmap(a.getDrawable(1));
        mPressedBitmap = BitmapUtil.drawableToBitmap(a.getDrawable(2));
        bgColor = a.getColor(0, 0);
        a.recycle();
        initPaint();
    }

    /**
     * Minimum value, in pixels, of finger x minus half the handle width before a move is taken.
     * With an 80 px handle, x = 50 gives 10 and is ignored, while x = 51 gives 11 and moves the
     * handle.
     */
    final int offset = 10;

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSize();
    }

    /**
     * Track spans the full view width and is as tall as the handle's larger side, with corner
     * radii of half the handle's width and height. Example: a 100x80 handle in a 600 px view gives
     * max 100, bottom 100, end stop 500, rx 50, ry 40.
     */
    private void calcSize() {
        mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        max = Math.max(mWidth, mHeight) * 1f;
        left = 0;
        top = 0;
        right = getWidth();
        bottom = max;
        moveX = left;
        rx = mWidth / 2;
        ry = mHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the handle inside the track: moveX stays between 0 and right - max, so with the
        // example above a finger at x = 550 draws the handle at 500.
        if (moveX < left) {
            moveX = left;
        } else if (moveX > right - max) {
            moveX = right - max;
        }
        //绘制背景以及和矩形边缘间隔
        mPaint.setColor(bgColor);
        canvas.drawRoundRect(left, top, right, bottom, rx, ry, mPaint);

        // 绘制彩色区域
        mPaint.setColor(Color.parseColor("#FF8434E1"));
        // The fill runs from the track's left edge to the handle's right edge, so at rest it is
        // hidden under the handle.
        canvas.drawRoundRect(left, top, moveX + mWidth, bottom, rx, ry, mPaint);

        // The resting image shows only when the handle is exactly at the start; any offset shows
        // the pressed image.
        if (left == moveX) {
            // 绘制锁
            canvas.drawBitmap(bitmap, moveX, top, mPaint);
        } else {
            canvas.drawBitmap(mPressedBitmap, moveX, top, mPaint);
        }

        //判断是否解锁
        if (moveX >= right - max) {
            // This runs on every redraw while the handle is clamped at the end, so unLock is
            // called only the first time in each gesture.
            if (iCallBack != null && !unlocked) {
                unlocked = true;
                iCallBack.unLock();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //判断是否为点击在解锁图片上
                if (event.getX() < bitmap.getWidth()) {
                    // Keeps a scrolling parent from taking over the horizontal drag, and resets
                    // unlocked so a new gesture can fire unLock again.
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    unlocked = false;
                } else {
                    // Returning false for a press beyond the handle's width means this view gets
                    // no further events of that gesture, so drags starting off the handle do
                    // nothing.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int temp = (int) (event.getX() - bitmap.getWidth() / 2);
                if (temp > offset) {
                    // moveX takes the raw finger x, so the handle's left edge follows the finger
                    // rather than its centre.
                    moveX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The handle snaps back on release whether or not it unlocked; unlocked stays true
                // until the next ACTION_DOWN.
                moveX = left;
                postInvalidate();
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }
}
