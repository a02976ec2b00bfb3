/*
 * A custom view that draws one of four home-screen charts from a HomeBar: a sleep-stage bar, a
 * heart-rate line with a gradient fill, a blood-pressure range bar, or a single progress bar.
 * setData copies the chart type, items and value range, then triggers a redraw. onSizeChanged and
 * setData both recompute the plot area, an inner box from 5% to 95% of width and height. onDraw
 * picks a routine by flag. Each routine sets itemWidth and itemHeight for its own scale and then
 * maps values to pixels through the shared coordinate helpers.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.bean.HomeBar;

import java.util.List;

public class HomeBarLayout extends View {
    /**
     * Fractions of the view size that bound the plot area; 0.95 minus 0.05 leaves 90% of each
     * dimension for the chart.
     */
    private static final float START = 0.05f;
    private static final float END = 0.95f;
    private static final float SLEEP_LIGHT = 0.6f;
    private Path path = new Path();
    private Paint mPaint;
    private Paint mChartPaint;
    private Paint mShaderPaint;
    /**
     * Chart type: 1 sleep, 2 heart rate, 4 blood pressure, 5 the single progress bar. Any other
     * value draws nothing.
     */
    private int flag = 1;
    private List<DataModel> items;
    private float startX;
    private float endX;
    private float startY;
    private float endY;
    /**
     * Pixels per value unit. Each draw routine overwrites these, so they hold only the scale of
     * the last chart drawn.
     */
    private float itemWidth;
    private float itemHeight;
    private static final float SLEEP_DEEP = 0.6f;
    private static final float SLEEP_AWAKE = 0.6f;

    /**
     * Value range mapped onto the plot. onDraw treats start == end as no data, which also keeps
     * the divisions by end - start below from dividing by zero.
     */
    private int start;
    private int end;

    public HomeBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public HomeBarLayout(Context context) {
        this(context, null);
    }

    public HomeBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);
        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);
        mShaderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSpace(w, h);
    }

    private void calcSpace(int w, int h) {
        // With no items the plot bounds are not updated. setData therefore calls this again once
        // items arrive.
        if (items == null || items.size() <= 0) return;
        startX = w * START;
        endX = w * END;
        startY = h * START;
        endY = h * END;
    }


    protected float calcY(int valueY) {
        // Values above start rise from the baseline endY. Results above the top edge are clamped
        // to startY. For example, endY 190, start 40, itemHeight 2 and a value of 100 give 190 -
        // 60*2 = 70.
        float y = endY - (valueY - start) * itemHeight;
        if (y < startY)
            return startY;
        return y;
    }


    protected float calcX(int valueX) {
        return startX + valueX * itemWidth;
    }


    /**
     * Mirror of calcX, measured inward from the right edge of the plot.
     */
    protected float calcXEnd(int valueX) {
        return endX - valueX * itemWidth;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.size() <= 0 || end == start) {
            drawEmpty(canvas);
        } else {
            switch (flag) {
                case 1:
                    drawSleepChart(canvas);//柱状图
                    break;
                case 2:
                    drawHR(canvas);//折线图
                    break;
                case 4:
                    drawBP(canvas);//水平条形图
                    break;
                case 5:
                    drawBO(canvas);//水平进度条
                    break;
            }

        }
    }

    private void drawEmpty(Canvas canvas) {

    }

    private void drawBO(Canvas canvas) {
        DataModel dm = items.get(0);
        // The cast unboxes value1, so it must hold an Integer or a ClassCastException is thrown. A
        // value of 0 counts as no reading.
        if ((int) dm.getValue1() == 0) {
            drawEmpty(canvas);
            return;
        }
        itemHeight = getHeight() / 2.5f;
        // For example, a width of 1000 gives startX 50 and endX 950. With start 0 and end 100,
        // itemWidth is 9, so a value of 80 fills from 50 to 770.
        itemWidth = (endX - startX) / Math.abs(end - start);
        mPaint.setStrokeWidth(itemHeight);
        mPaint.setColor(getResources().getColor(R.color.color_home_bg));
        // A grey-style track is drawn across the full plot width first; the coloured fill is then
        // painted over it.
        canvas.drawLine(startX, getHeight() / 2.0f, endX, getHeight() / 2.0f, mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_start_bo));
        canvas.drawLine(startX, getHeight() / 2.0f, startX + Math.abs((int) dm.getValue1() - start) * itemWidth, getHeight() / 2.0f, mPaint);

    }

    private void drawBP(Canvas canvas) {
        DataModel dm = items.get(0);
        if ((int) dm.getValue1() == 0) {
            drawEmpty(canvas);
            return;
        }
        itemHeight = getHeight() / 2.5f;
        itemWidth = (endX - startX) / Math.abs(end - start);
        mPaint.setStrokeWidth(itemHeight);
        mPaint.setColor(getResources().getColor(R.color.color_home_bg));
        canvas.drawLine(startX, getHeight() / 2.0f, endX, getHeight() / 2.0f, mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_start_bp));
        // The coloured segment runs from value1 to value2 on the same start-to-end scale, so a
        // value below start lands left of the track.
        canvas.drawLine(getBPStartX((int) dm.getValue1()), getHeight() / 2.0f, getBPStartX((int) dm.getValue2()), getHeight() / 2.0f, mPaint);
    }

    private float getBPStartX(int value) {
        return startX + (value - start) * itemWidth;
    }

    private void drawHR(Canvas canvas) {
        //需要计算每个item在Canvas上的坐标值
        float stokeSize = getTextSize(1.5f);
        // Horizontal spacing divides the plot evenly among all items, including zero items that
        // get no point.
        itemWidth = Math.abs(endX - startX) / items.size();
        itemHeight = Math.abs(endY - startY) / Math.abs(end - start);
        mPaint.setColor(getResources().getColor(R.color.color_start_hr));
        mPaint.setStrokeWidth(stokeSize);
        path.reset();
        // A single reading draws a flat band across the whole plot at that height, with one dot in
        // the centre of the view.
        if (items.size() == 1) {
            DataModel model1 = items.get(0);
            if ((int) model1.getValue1() > 0) {
                path.moveTo(calcX(0), endY);
                path.lineTo(calcX(0), calcY((int) model1.getValue1()));
                path.lineTo(calcXEnd(0), calcY((int) model1.getValue1()));
                path.lineTo(calcXEnd(0), endY);
                canvas.drawCircle(getWidth() / 2.0f, calcY((int) model1.getValue1()), stokeSize * 0.5f, mPaint);
            } else {
                drawEmpty(canvas);
            }

        } else {
            int preIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                DataModel model = items.get(i);
                // Zero readings are skipped. Lines join each non-zero point to the previous
                // non-zero one, so gaps are bridged rather than dropped to the baseline.
                if ((int) model.getValue1() != 0) {
                    if (preIndex == -1) {
                        // The fill path starts on the baseline below the first real point, so that
                        // closing it later forms an area under the line.
                        path.moveTo(calcX(i), endY);
                    }
                    path.lineTo(calcX(i), calcY((int) model.getValue1()));
                    canvas.drawCircle(calcX(i), calcY((int) model.getValue1()), stokeSize * 0.5f, mPaint);
                    if (preIndex != -1) {
                        DataModel preModel = items.get(preIndex);
                        canvas.drawLine(calcX(preIndex), calcY((int) preModel.getValue1()), calcX(i), calcY((int) model.getValue1()), mPaint);
                    }
                    preIndex = i;
                }
            }

            if (preIndex != -1) {
                // Dropping back to the baseline under the last real point lets close() seal the
                // fill area. With no real points the path stays empty.
                path.lineTo(calcX(preIndex), endY);
            }
        }
        path.close();
        int startColor = getResources().getColor(R.color.color_start_hr);
        int endColor = getResources().getColor(R.color.color_end_hr);
        // The gradient runs vertically across the plot, so the fill fades from the start colour at
        // the top to the end colour at the baseline.
        Shader shader = new LinearGradient(startX, startY, startX, endY, startColor, endColor, Shader.TileMode.MIRROR);
        mShaderPaint.setShader(shader);
        canvas.drawPath(path, mShaderPaint);
    }

    private void drawSleepChart(Canvas canvas) {
        int allTime = 0;
        for (DataModel model :
                items) {
            allTime += (int) model.getValue1();
        }
        // All durations summing to 0 or less means no sleep data. A centred hint is drawn instead
        // of bars.
        if (allTime <= 0) {
            String noDataHint = getResources().getString(R.string.homePage_detail_sleepType_noData);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(getTextSize(15));
            canvas.drawText(noDataHint, getWidth() / 2.0f, getHeight() / 2.0f, mPaint);
            return;
        }
        // 0.9 of the width equals endX - startX, so the segments together span the plot exactly.
        // For example, a width of 1000 and a total of 450 minutes give 2 px per minute.
        itemWidth = getWidth() * 0.9f / allTime;
        float currentX = startX;

        for (int i = 0; i < items.size(); i++) {
            DataModel model = items.get(i);
            // This local endX hides the field of the same name; only the right edge of this
            // segment uses it, while the bottom of the rectangle below still reads the field.
            float endX = currentX + itemWidth * (int) model.getValue1();
            mChartPaint.setStrokeWidth(itemWidth * (int) model.getValue1());
            // sleep type: 0 awake, 1 light, 2 deep
            switch ((int) model.getValue2()) {
                case 1:
                    mChartPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                    // Each segment is widened by 0.15 px on both sides so neighbouring colours
                    // overlap and no hairline gap shows. Its top edge is 0.6 times startX.
                    canvas.drawRect(currentX - 0.15f, this.startX * SLEEP_LIGHT, endX + 0.15f, endY, mChartPaint);
                    break;
                case 0:
                    mChartPaint.setColor(getResources().getColor(R.color.color_sleep_awake));
                    canvas.drawRect(currentX - 0.15f, this.startX * SLEEP_AWAKE, endX + 0.15f, endY, mChartPaint);
                    break;
                case 2:
                    mChartPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                    canvas.drawRect(currentX - 0.15f, this.startX * SLEEP_DEEP, endX + 0.15f, endY, mChartPaint);
                    break;
            }
            // The next segment starts where this one ended. A sleep type outside 0–2 draws nothing
            // but still takes up its share of width.
            currentX = endX;
        }
    }

    private float getStartX(int position) {
        return position * itemWidth + itemWidth / 8f;
    }


    private float getEndY(int position) {
        return endY - position * itemHeight;
    }

    /**
     * Converts a size in sp to pixels using the display metrics. System resources are used when no
     * context is available.
     */
    private float getTextSize(float fontSize) {
        Context c = getContext();
        Resources r;

        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, r.getDisplayMetrics());
    }

    public void setData(HomeBar mHomeBar) {
        if (mHomeBar != null) {
            // The cast-free reads from HomeBar copy references, so later changes to the returned
            // list show up on the next draw.
            flag = mHomeBar.getFlag();
            items = mHomeBar.getItems();
            start = mHomeBar.getStart();
            end = mHomeBar.getEnd();
            calcSpace(getWidth(), getHeight());
        }
        // The redraw is requested even when mHomeBar is null, in which case the previous data is
        // drawn again. postInvalidate may be called from a non-UI thread.
        postInvalidate();
    }

    /**
     * A generic holder for one chart entry. Its meaning depends on the chart type: value1 is the
     * main value or sleep duration; value2 is the upper blood-pressure value or the sleep type.
     * The drawing code unboxes both as Integer.
     */
    public static class DataModel<T> {
        private long timeStamp;
        private T value1;
        private T value2;
        private T value3;
        private T value4;

        public long getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public T getValue1() {
            return value1;
        }

        public void setValue1(T value1) {
            this.value1 = value1;
        }

        public T getValue2() {
            return value2;
        }

        public void setValue2(T value2) {
            this.value2 = value2;
        }

        public T getValue3() {
            return value3;
        }

        public void setValue3(T value3) {
            this.value3 = value3;
        }

        public T getValue4() {
            return value4;
        }

        public void setValue4(T value4) {
            this.value4 = value4;
        }

        @Override
        public String toString() {
            return "DataModel{" +
                    "timeStamp=" + timeStamp +
                    ", value1=" + value1 +
                    ", value2=" + value2 +
                    ", value3=" + value3 +
                    ", value4=" + value4 +
                    '}';
        }
    }
}
