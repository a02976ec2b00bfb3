/*
 * Custom view that draws up to three concentric rings, each a full pale background circle with a
 * colored arc on top that starts at the top of the circle and sweeps clockwise by values[i] of a
 * full turn, plus an optional wrapped title in the center. onDraw calls drawBgRing, then
 * drawPercentRing, then drawCenterText. Both ring passes call resetRect to overwrite the shared
 * ringRectF before each drawArc. setData replaces the title, values and colors and redraws.
 * animationProgress animates one value into every slot of values, invalidating on each frame.
 */
package com.valneza.steren.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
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

public class LzRingChart extends View {
    /**
     * Each entry is multiplied by 360 in drawPercentRing, and anything at or above 1 is clamped to
     * a full circle; the array needs at least ringCount entries.
     */
    float[] values;//环形图百分比 0.1f =10%
    /**
     * Holds color resource ids, not color ints: drawPercentRing resolves them through
     * getResources().getColor, so setData callers must pass ids.
     */
    int[] colors;

    /**
     * Created on the first animationProgress call and reused afterwards, so its single update
     * listener is attached only once.
     */
    ValueAnimator valueAnimator;
    public LzRingChart(Context context) {
        this(context, null);
    }

    public LzRingChart(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LzRingChart(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Must be set before the getBitmap calls and initPaint, because both read ringWidth.
        ringWidth = SmartUtil.dp2px(13);
        // Background colors are resolved to color ints here, unlike colors, which stays as
        // resource ids.
        ringBgColor = new int[]{getColor(R.color.pro_1_a), getColor(R.color.pro_2_a),getColor(R.color.pro_3_a)};
        // Only indexes below ringCount are drawn, so with 1 only the outer ring appears; it must
        // not exceed the length of ringBgColor, values or colors, which is 3.
        ringCount = 1;
        offsetPadding = SmartUtil.dp2px(10);

        bitmaps = new Bitmap[]{getBitmap(R.mipmap.icon_home_list_step_small_step),
                getBitmap(R.mipmap.icon_home_list_step_small_distance),
                getBitmap(R.mipmap.icon_home_list_step_small_calories)
                };
        values = new float[]{0f, 0f,0f};
        colors = new int[]{R.color.pro_1, R.color.pro_2,R.color.pro_3};

        // Runs last because it reads ringBgColor, ringWidth and context.
        initPaint();
    }

    void initPaint() {
        ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeCap(Paint.Cap.ROUND);
        ringBgPaint.setColor(ringBgColor[0]);
        ringBgPaint.setStrokeWidth(ringWidth);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(context.getResources().getColor(R.color.main));
        textPaint.setTextSize(SmartUtil.dp2px(20));
        textRect = new Rect();

        ringRectF = new RectF();
    }

    Paint ringBgPaint;
    TextPaint textPaint;
    Rect textRect;

    private int[] ringBgColor;//环下面的颜色

    private Context context;
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so -90 starts each arc at 12
     * o'clock.
     */
    private final int startAngle = -90;
    private final int maxAngle = 360;


    RectF ringRectF;

    CharSequence title;

    private Bitmap[] bitmaps;//要画在环上面的图标


    private int offsetPadding;//用来补差值

    int ringCount;//由几个圈组成
    int ringWidth;//环的宽度


    //  根据资源id得到bitmap
    private Bitmap getBitmap(int mipmapId) {
        //获得Bitmap对象
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mipmapId);//得到原始的bitmap
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();//原图片的宽高
        // Width-based factor applied to both axes, so the aspect ratio is kept; with ringWidth at
        // 26 px and a 52 px icon, scale is 0.5 and the result is 26 px wide.
        float scale = (float) ringWidth / bitmap.getWidth();//目标大小
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);//通过matrix来得到改变大小的bitmap对象
    }

    /**
     * Resolves a color resource id to a color int.
     */
    private int getColor(int mipmapId) {
        return getResources().getColor(mipmapId);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The background goes first so the percent arc paints over it, and the text goes last on
        // top.
        drawBgRing(canvas);

        drawPercentRing(canvas);

        drawCenterText(canvas);

    }

    void drawCenterText(Canvas canvas) {
        // With no title nothing is drawn in the center.
        if (title == null) return;
        // Text wraps at half the view width, is centered line by line and uses 1.1 line spacing.
        StaticLayout plainStaticLayout = new StaticLayout(title,
                textPaint, getWidth() / 2,
                Layout.Alignment.ALIGN_CENTER, 1.1F, 0, true);

        // Centers the layout in the view. The canvas translation is not undone, so this must stay
        // the final drawing step in onDraw.
        canvas.translate(getWidth() / 2 - plainStaticLayout.getWidth() / 2,
                getHeight() / 2 - plainStaticLayout.getHeight() / 2);
        plainStaticLayout.draw(canvas);
    }

    void drawBgRing(Canvas canvas) {
        for (int i = 0; i < ringCount; i++) {
            ringBgPaint.setColor(ringBgColor[i]);
            resetRect(i);
            canvas.drawArc(ringRectF,
                    startAngle, maxAngle, false, ringBgPaint);
        }
    }

    private void resetRect(int i) {
        // Uses the shorter side with rects anchored at the top-left, so in a non-square view the
        // rings sit against the left and top edges.
        float useSize = Math.min(getWidth(), getHeight());
        switch (i) {
            default:
                // Inset by half the stroke so the stroke stays inside the view. With size 200 and
                // ringWidth 26, the rect is 13..187. Every index other than 1 or 2 lands here.
                ringRectF = new RectF(ringWidth / 2f, ringWidth / 2f
                        , useSize * 1f - ringWidth / 2f, useSize * 1f - ringWidth / 2f);
                break;
            case 1:
                // An inset of 1.6 ring widths leaves a gap of 0.1 ring widths between rings. With
                // ringWidth 26, the outer ring's inner edge is at 26 and this ring's outer edge is
                // at 41.6 - 13 = 28.6.
                ringRectF = new RectF(ringWidth * 1.6f, ringWidth * 1.6f
                        , useSize * 1f - ringWidth * 1.6f, useSize * 1f - ringWidth * 1.6f);
                break;
            case 2:
                // An inset of 2.7 ring widths again gives a 0.1 ring-width gap: 41.6 + 13 = 54.6
                // against 70.2 - 13 = 57.2.
                ringRectF = new RectF(ringWidth * 2.7f, ringWidth * 2.7f
                        , useSize * 1f - ringWidth * 2.7f, useSize * 1f - ringWidth * 2.7f);
                break;
        }
    }

    /**
     * 画统计数据比例的圆环
     */
    void drawPercentRing(Canvas canvas) {
        //绘制环形图
        if ((values == null) || (values.length == 0)) return;
        for (int i = 0; i < ringCount; i++) {
            // Replaces the shared ringBgPaint with the same stroke setup. drawBgRing still works
            // afterwards because it sets the color on each iteration.
            ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringBgPaint.setStyle(Paint.Style.STROKE);
            ringBgPaint.setColor(context.getResources().getColor(colors[i]));
            ringBgPaint.setStrokeCap(Paint.Cap.ROUND);
            ringBgPaint.setStrokeWidth(ringWidth);

            resetRect(i);
            // For example, values[i] = 0.25 gives 90°, an arc from 12 o'clock to 3 o'clock.
            float currAngle = maxAngle * 1f * values[i];
            if (currAngle >= maxAngle) currAngle = maxAngle;
            canvas.drawArc(ringRectF,
                    startAngle, currAngle, false, ringBgPaint);
        }
    }

    /**
     * @param roundAngle start from the circle top
     */
    private void drawBitmap(float roundAngle, int index, Canvas canvas) {
        // A zero sweep becomes -1°, a short counterclockwise arc from the top.
        if (roundAngle == 0) roundAngle = -1;

        RectF oval1 = new RectF(ringRectF.left, ringRectF.top, ringRectF.right, ringRectF.bottom);

        Path path = new Path();
        path.addArc(oval1, -90, roundAngle);
        PathMeasure pathMeasure = new PathMeasure(path, false);

        float[] coordinate = new float[]{0, 0};
        // PathMeasure pins the distance to the range 0..length, so any index of 0 or more gives
        // the arc's end point. The icon is placed where the arc ends.
        pathMeasure.getPosTan((index + 1) * pathMeasure.getLength(), coordinate, null);

        Bitmap mp = bitmaps[index];
        int dx = (int) coordinate[0];
        int dy = (int) coordinate[1];

        // Centers the icon on that point, using whichever paint ringBgPaint currently holds.
        canvas.drawBitmap(mp, dx - mp.getWidth() / 2, dy - bitmaps[index].getHeight() / 2, ringBgPaint);
    }

    /**
     * Colors must be resource ids, and values needs at least ringCount entries; the arrays are
     * stored as passed in.
     */
    public void setData(CharSequence title, float[] values, int[] colors) {
        this.title = title;
        this.values = values;
        this.colors = colors;
        invalidate();
    }

    /**
     * Changes only the center text; the ring values stay as they are.
     */
    public void setData(CharSequence title) {
        this.title = title;
        invalidate();
    }

    /**
     * @param time  ms
     */
    public void animationProgress(float endValue,long time){
        // Stops a running animation first so two animations never write values at the same time.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
        if (valueAnimator==null) {
            // On the first call the animation runs from 0 to endValue.
            valueAnimator = ValueAnimator.ofFloat(0,endValue);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Writes the same fraction into all three rings.
                    values = new float[]{value,value,value};
                    invalidate();
                }
            });
        }else {
            // Later calls start from the current values[0]. If a run toward 0.4 is stopped at 0.3
            // and the new end is 0.8, the new run goes from 0.3 to 0.8.
            valueAnimator.setFloatValues(values.length>0?values[0]:0,endValue);
        }
        valueAnimator.setDuration(time);
        valueAnimator.start();

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animation so it stops invalidating a view that has left the window.
        if (valueAnimator != null && valueAnimator.isRunning()) valueAnimator.cancel();
    }
}
