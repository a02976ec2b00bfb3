/*
 * Circular progress chart drawn directly on a canvas. onDraw stacks four passes in a fixed order:
 * a thin outer circle, a full gray ring, a purple arc for the fraction in values, and centered
 * multi-line text from title. setData updates the text and fraction immediately. animationProgress
 * instead moves values gradually through a ValueAnimator, redrawing on each frame. setDataValid
 * only switches the outer circle between purple and gray, and the change shows on the next redraw.
 */
package com.valneza.steren.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.valneza.steren.R;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public class HomeTopRingChart extends View {
    private final int COLOR_GRAY = Color.parseColor("#DEDEDE");
    private final int COLOR_FILL = Color.parseColor("#7936F4");
    Paint ringBgPaint;
    RectF ringRectF;
    TextPaint textPaint;
    Rect textRect;
    /**
     * Stroke width of both rings; together with PADDING_OFFSET it insets the ring from the view's
     * edges.
     */
    int ringWidth;
    int ringCount;
    /**
     * Filled fraction of the ring, where 1 means a full circle; for example, 0.25 fills 90
     * degrees.
     */
    float values;
    int colors;
    CharSequence title;
    private Context context;
    private final int PADDING_OFFSET;
    /**
     * -90 degrees is the top of the circle, so arcs start at twelve o'clock and run clockwise.
     */
    private final int startAngle = -90;
    private final int maxAngle = 360;
    private boolean isDataValid = false;
    Paint outerLayerPaint;

    public HomeTopRingChart(Context context) {
        this(context, null);
    }

    public HomeTopRingChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopRingChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ringWidth = SmartUtil.dp2px(11);
        PADDING_OFFSET = SmartUtil.dp2px(15);
        ringCount = 1;
        values = 0;
        colors = Color.WHITE;
        initPaint();
    }

    /**
     * Allocates paints and rectangles once, so onDraw does not create them in the common path. The
     * center text uses the app's main color at 16dp.
     */
    void initPaint() {
        ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeCap(Paint.Cap.ROUND);
        ringBgPaint.setColor(Color.RED);
        ringBgPaint.setStrokeWidth(ringWidth);

        outerLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerLayerPaint.setStyle(Paint.Style.STROKE);
        outerLayerPaint.setStrokeWidth(SmartUtil.dp2px(1));

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(context.getResources().getColor(R.color.main));
        textPaint.setTextSize(SmartUtil.dp2px(16));

        textRect = new Rect();
        ringRectF = new RectF();
    }

    /**
     * The order is layering: each pass paints over the previous one. The text pass is last because
     * it translates the canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOuterLayerRing(canvas);
        drawBgRing(canvas);
        drawPercentRing(canvas);
        drawCenterText(canvas);
    }

    private void drawOuterLayerRing(Canvas canvas) {
        if (isDataValid) {
            outerLayerPaint.setColor(COLOR_FILL);
        } else {
            outerLayerPaint.setColor(COLOR_GRAY);
        }
        int width = getWidth();
        int height = getHeight();
        int min = Math.min(width, height);
        // Radius is half the shorter side minus 2dp, so the 1dp outline fits inside the view even
        // when it is not square.
        canvas.drawCircle(width / 2, height / 2, (min / 2) - SmartUtil.dp2px(2), outerLayerPaint);
    }

    public boolean isDataValid() {
        return isDataValid;
    }

    public void setDataValid(boolean isDataValid) {
        // Does not call invalidate; the new color appears on the next draw.
        this.isDataValid = isDataValid;
    }

    /**
     * Wraps the title to half the view width, then centers the laid-out block both ways. Canvas
     * translate shifts anything drawn after this.
     */
    void drawCenterText(Canvas canvas) {
        if (title == null) {
            return;
        }
        StaticLayout staticLayout = new StaticLayout(title, textPaint, getWidth() / 2,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, true);
        canvas.translate(getWidth() / 2 - staticLayout.getWidth() / 2,
                getHeight() / 2 - staticLayout.getHeight() / 2);
        staticLayout.draw(canvas);
    }

    /**
     * Draw the gray background ring
     *
     * @param canvas
     */
    void drawBgRing(Canvas canvas) {
        ringBgPaint.setColor(COLOR_GRAY);
        resetRect();
        canvas.drawArc(ringRectF, startAngle, maxAngle, false, ringBgPaint);
    }

    /**
     * Fits a square ring box centered in the view, inset by half the stroke plus padding so the
     * stroke is not clipped. For example, with ringWidth 30, PADDING_OFFSET 40 and a 300x200 view:
     * delta is 50 and the inset is 55, giving (105, 55, 195, 145), a 90-pixel square centered
     * horizontally.
     */
    private void resetRect() {
        int xWidth = getWidth();
        int yHeight = getHeight();
        if (xWidth > yHeight) {
            int deltaXY = (xWidth - yHeight) / 2;
            ringRectF = new RectF(ringWidth / 2f + PADDING_OFFSET + deltaXY,
                    ringWidth / 2f + PADDING_OFFSET,
                    yHeight * 1f - ringWidth / 2f - PADDING_OFFSET + deltaXY,
                    yHeight * 1f - ringWidth / 2f - PADDING_OFFSET);
        } else if (yHeight > xWidth) {
            int deltaYX = (yHeight - xWidth) / 2;
            ringRectF = new RectF(ringWidth / 2f + PADDING_OFFSET,
                    ringWidth / 2f + PADDING_OFFSET + deltaYX,
                    xWidth * 1f - ringWidth / 2f - PADDING_OFFSET,
                    xWidth * 1f - ringWidth / 2f - PADDING_OFFSET + deltaYX);
        } else if (xWidth == yHeight) {
            ringRectF = new RectF(ringWidth / 2f + PADDING_OFFSET,
                    ringWidth / 2f + PADDING_OFFSET,
                    xWidth * 1f - ringWidth / 2f - PADDING_OFFSET,
                    yHeight * 1f - ringWidth / 2f - PADDING_OFFSET);
        }
    }

    /**
     * Draw the percentage ring
     *
     * @param canvas
     */
    void drawPercentRing(Canvas canvas) {
        // Reconfigures ringBgPaint with the fill color; this runs after drawBgRing has used it for
        // gray.
        ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBgPaint.setColor(COLOR_FILL);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeCap(Paint.Cap.ROUND);
        ringBgPaint.setStrokeWidth(ringWidth);

        resetRect();

        // For example, values 0.6 gives 216 degrees. Anything at or above 1 is capped at a full
        // 360.
        float fillAngle = maxAngle * values;

        if (fillAngle >= maxAngle) {
            fillAngle = maxAngle;
        }
        canvas.drawArc(ringRectF, startAngle, fillAngle, false, ringBgPaint);
    }

    /**
     * Set the float ring profile data
     *
     * @param percentText
     */
    public void setData(CharSequence percentText, float percent) {
        this.title = percentText;
        this.values = percent;
        invalidate();
    }

    public void setData(CharSequence percentText) {
        this.title = percentText;
        invalidate();
    }

    /**
     * Created lazily and reused across calls, so only one progress animation exists per view.
     */
    ValueAnimator valueAnimator;

    /**
     * Animate the progress to the new value
     */
    public void animationProgress(float newValues, long time) {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0, newValues);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(animation -> {
                values = (float) animation.getAnimatedValue();
                invalidate();
            });
        } else {
            valueAnimator.setFloatValues(values, newValues);
        }
        valueAnimator.setDuration(time);
        valueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation when the view leaves the window, so its listener no longer updates
        // values or requests redraws.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }
}
