/*
 * Draws a round stroke ring that fills clockwise from the top, step by step, optionally over a
 * centred bitmap. In sport mode, holding a press past 150 ms starts the fill and releasing cancels
 * it. Reaching the full circle calls unLock and resets. In scan mode, startDraw begins a slower
 * fill, and once it is complete a check mark is drawn inside the ring. A release within 150 ms
 * reports onClick. sweepAngle and isCancel are shared by onDraw, the Handler and the touch
 * runnable, all running on the main thread.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.util.BitmapUtil;

public class RoundView extends View {

    private static final int TYPE_SPORT = 0;
    private static final int TYPE_SCAN = 1;
    private Paint mPaint;
    private int bgColor;
    private Bitmap bitmap;
    /**
     * Each what=0 message advances sweepAngle by spaceAngle, clamps it to endAngle and redraws.
     * onDraw then queues the next message, so the two form the fill loop. With the defaults of 20°
     * every 50 ms, a full 360° takes 18 steps, about 0.9 s.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                sweepAngle += spaceAngle;
                if (sweepAngle > endAngle) {
                    sweepAngle = endAngle;
                }
                invalidate();
            }
        }
    };
    /**
     * Time of ACTION_DOWN, compared with mDiffTime on ACTION_UP to tell a tap from a hold.
     */
    private long mTouchTime;
    private final long mDiffTime = 150;

    private ICallBack iCallBack;
    private int type;
    /**
     * While true, no progress arc is drawn; it starts true so nothing fills until a hold or
     * startDraw.
     */
    private boolean isCancel = true;

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index from custom_round: 0 bar width, 1 ring colour, 2 drawable,
        // 3 type. The width is then scaled as sp by getTextSize.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_round);
        bgColor = ta.getColor(1, Color.TRANSPARENT);
        bitmap = BitmapUtil.drawableToBitmap(ta.getDrawable(2));
        type = ta.getInteger(3, TYPE_SPORT);
        // Must be set before initPaint, which copies barWidth into the stroke width.
        barWidth = getTextSize(ta.getDimension(0, 10));
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(barWidth);
        mPaint.setColor(bgColor);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needs the drawable attribute, since the bitmap is dereferenced here. bleft/btop centre
        // the bitmap, and the ring bounds sit halfway between the view edge and the bitmap edge.
        // For a 200 px view and a 100 px bitmap: bleft 50, left 25, right 175.
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        bleft = Math.abs(bw - w) / 2f;
        btop = Math.abs(bh - h) / 2f;
        left = bleft / 2;
        top = btop / 2;
        right = getWidth() - left;
        bottom = getHeight() - top;
    }

    private float startAngle = -90;
    private float sweepAngle = 0;
    private float endAngle = 360;
    private float spaceAngle = 20;
    private long delayMillis = 50;
    private float barWidth;
    private boolean isEnd = true;
    private float left;
    private float top;
    private float right;
    private float bottom;
    private float bleft;
    private float btop;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (type == TYPE_SPORT)
            canvas.drawBitmap(bitmap, bleft, btop, mPaint);
        // First a faint full-circle track is drawn at alpha 100, then the progress arc at full
        // alpha over it.
        if (!isCancel && sweepAngle <= endAngle) {
            mPaint.setAlpha(100);
            canvas.drawArc(left, top, right, bottom, startAngle, endAngle, false, mPaint);
            mPaint.setAlpha(255);
            canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle > endAngle ? endAngle : sweepAngle, false, mPaint);
            // Once the scan fill is full, two segments form a check mark at fixed fractions of the
            // view. On 200×200 the points are (60,100), (100,130) and (140,80).
            if (type == TYPE_SCAN && sweepAngle >= endAngle) {
                float lineX0 = getWidth() * 6 / 20f;
                float lineY0 = getHeight() * 10 / 20f;
                float lineX1 = getWidth() * 10 / 20f;
                float lineY1 = getHeight() * 13 / 20f;
                float lineX2 = getWidth() * 14 / 20f;
                float lineY2 = getHeight() * 8 / 20f;
                canvas.drawLine(lineX0, lineY0, lineX1, lineY1, mPaint);
                canvas.drawLine(lineX1, lineY1, lineX2, lineY2, mPaint);
            }
            // Queue the next step while unfinished. In sport mode a completed fill notifies the
            // callback and clears the state for the next hold.
            if (sweepAngle < endAngle) {
                mHandler.sendEmptyMessageDelayed(0, delayMillis);
            } else if (type == TYPE_SPORT) {
                if (iCallBack != null)
                    iCallBack.unLock();
                isCancel = true;
                sweepAngle = 0;
            }
        } else {
            isCancel = true;
            sweepAngle = 0;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The runnable only starts after 150 ms, and ACTION_UP removes it, so a quick tap
            // never starts a fill.
            case MotionEvent.ACTION_DOWN:
                mTouchTime = System.currentTimeMillis();
                mHandler.postDelayed(invalidateRunnable, mDiffTime);
                break;

            case MotionEvent.ACTION_UP:
                // This clears the pending runnable and, in sport mode, the queued fill steps, so
                // releasing the press stops the sport fill.
                mHandler.removeCallbacks(invalidateRunnable);
                if (type == TYPE_SPORT)
                    mHandler.removeMessages(0);
                // A release within 150 ms of the press counts as a tap.
                if (System.currentTimeMillis() - mTouchTime < mDiffTime) {
                    if (iCallBack != null)
                        iCallBack.onClick();
                }
                if (type == TYPE_SPORT) {
                    isCancel = true;
                    invalidate();
                }
                break;

        }
        // Consuming every event ensures ACTION_UP is delivered after ACTION_DOWN.
        return true;
    }

    /**
     * In sport mode, the first run clears isCancel and resets the sweep to start a fill, then the
     * runnable reposts itself. Once the fill is full, it removes every pending callback and
     * message, including itself. In scan mode it does nothing.
     */
    private final Runnable invalidateRunnable = new Runnable() {
        @Override
        public void run() {
            if (type == TYPE_SPORT) {
                if (sweepAngle >= endAngle) {
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    if (isCancel) {
                        isCancel = false;
                        sweepAngle = 0;
                        invalidate();
                    }
                    mHandler.post(this);
                }
            }

        }
    };

    /**
     * Starts a slower fill of 4° every 100 ms, so a full circle takes 90 steps, about 9 s. These
     * step values stay in effect afterwards.
     */
    public void startDraw() {
        isCancel = false;
        isEnd = false;
        sweepAngle = 0;
        spaceAngle = 4;
        delayMillis = 100;
        invalidate();
    }

    /**
     * Removing the queued steps freezes the arc at its current angle.
     */
    public void endDraw() {
        isEnd = true;
        mHandler.removeMessages(0);
    }

    /**
     * Treats the value as sp and converts it to pixels with the display metrics, using system
     * resources if there is no context.
     */
    private float getTextSize(float textSize) {
        Context context = getContext();
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics);
    }

    /**
     * onClick fires on a short tap; unLock fires when a sport fill completes.
     */
    public interface ICallBack {
        void onClick();

        void unLock();
    }
}
