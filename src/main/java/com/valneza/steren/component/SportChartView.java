/*
 * A line chart painted directly on a Canvas. The constructor reads colors, axis bounds, the X
 * point count and the text size from the custom_sport_chart attributes. onSizeChanged gives the
 * top 80% of the height to the plot and works out the pixels per Y unit. onDraw paints the axes,
 * three Y labels, X labels in steps of 50 and a unit caption from a string resource, then joins
 * the DataMode values from setData with line segments. Y positions are the distance from end
 * measured downward, so end sits at the top edge.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.util.ViewUtil;

import java.util.List;

public class SportChartView extends View {

    private Paint mPaint;
    private int bgColor;
    private int valueColor;
    private int textColor;
    private int spiltColor;
    private int start;//Y轴 开始值
    private int end;//Y轴 结束值
    private int min;//Y轴 最小值
    private int middle;//Y轴中间值
    private int max;//Y轴最大值
    private int count;//X轴的数量
    private float widthX;//X轴 总宽度
    private float heightX;//X轴 总高度
    private float widthY;//Y轴 总宽度
    private float heightY;//Y轴 总高度
    private float itemWidthSpace;//X轴两点间的距离
    private float itemHeightSpace;//Y轴随意单位的距离
    private String unit;
    private float textSize;
    private int[] shadeColors;
    private List<DataMode> dataModes;
    private Path mPathShader;

    private static final float STROKE_WIDTH = 2;
    /**
     * Pixel height of the plot area; the lower 20% (otherHeight) holds the X labels and the
     * caption.
     */
    private float valueHeight;
    private float otherHeight;
    private float startX;
    private float startY;

    public SportChartView(Context context) {
        this(context, null);
    }

    public SportChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by their index in the styleable array, so each index must match the
        // attribute order in the custom_sport_chart declaration.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.custom_sport_chart);
        bgColor = a.getColor(0, 0x00000000);
        valueColor = a.getColor(11, 0x00000000);
        textColor = a.getColor(8, 0x00000000);
        spiltColor = a.getColor(6, 0x00000000);
        start = a.getInteger(7, 0);
        // Defaults give a 0 to 100 range, labels at 0, 50 and 100, and six X points.
        end = a.getInteger(2, 100);
        min = a.getInteger(5, 0);
        middle = a.getInteger(4, 50);
        max = a.getInteger(3, 100);
        count = a.getInteger(1, 6);
        unit = a.getString(10);
        // getDimension returns pixels, and the default of 15 is also taken as pixels.
        textSize = a.getDimension(9, 15);
        a.recycle();
        initPaint();
        initColors();
    }

    private void initColors() {
        shadeColors = new int[]{0x64FF5656, 0x0fFF5656, 0x00FF5656};
        mPathShader = new Path();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSpace(h);
    }

    /**
     * Example: h = 500 gives valueHeight 400, and with start 0 and end 100 each Y unit is 4 px.
     * start must differ from end, or the spacing becomes infinite.
     */
    private void calcSpace(int h) {
        valueHeight = h * 0.8f;
        otherHeight = h * 0.2f;

        itemHeightSpace = valueHeight / Math.abs((start - end));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw Y

        mPaint.setTextSize(textSize);
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(2f);
        // The size of "0000" reserves a left gutter for the Y labels. The Y axis is drawn at that
        // x, and the X spacing is spread over the remaining width.
        float yTitleWidth = ViewUtil.getTextWidth("0000", mPaint);
        float yTitleHeight = ViewUtil.getTextHeight("0000", mPaint);
        if (count > 1) {
            // Example: width 600, gutter 60 and count 6 give 540 / 5 = 108 px between X labels.
            itemWidthSpace = 1.0f * (getWidth() - yTitleWidth) / (count - 1);
        }

        canvas.drawLine(yTitleWidth, 0, yTitleWidth, valueHeight, mPaint);

        //x轴
        canvas.drawLine(yTitleWidth, valueHeight, getWidth() * 1.0f, valueHeight, mPaint);

        //Y轴上的刻度
        int valueMax = max;
        int valueMin = min;

        float tickMaxY = Math.abs((end - valueMax)) * itemHeightSpace;
        canvas.drawText(String.valueOf(valueMax), yTitleWidth / 2, tickMaxY - yTitleHeight / 2, mPaint);
        // Each label's baseline is its distance below end, raised by half the text height. With
        // end 100, middle 50 and 4 px per unit, the middle label sits at 200 minus half the text
        // height.
        float tickMiddleY = Math.abs((end - middle)) * itemHeightSpace - yTitleHeight / 2;
        canvas.drawText(String.valueOf(middle), yTitleWidth / 2, tickMiddleY, mPaint);
        float tickMinY = Math.abs((end - valueMin)) * itemHeightSpace - yTitleHeight / 2;
        canvas.drawText(String.valueOf(valueMin), yTitleWidth / 2, tickMinY, mPaint);

        // X labels sit 1.5 text heights below the X axis line.
        float tickY = valueHeight + 1.5f * yTitleHeight;
        for (int i = 0; i < count; i++) {
            // The first label is left-aligned and the last right-aligned so both stay inside the
            // view; the middle labels are centered on their ticks.
            if (i == 0) {
                mPaint.setTextAlign(Paint.Align.LEFT);
            } else if (i == count - 1) {
                mPaint.setTextAlign(Paint.Align.RIGHT);
            } else {
                mPaint.setTextAlign(Paint.Align.CENTER);
            }
            // Labels are 0, 50, 100 and so on, fixed by index and independent of the data.
            int tickTime = 50 * i;
            canvas.drawText(String.valueOf(tickTime), itemWidthSpace * i + yTitleWidth, tickY, mPaint);
        }

        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(textSize * 1.2f);
        // This local shadows the field and takes its text from the string resource. It is drawn
        // right-aligned at 1.2 times the text size, just above the bottom edge.
        String unit = getResources().getString(R.string.sports_sport_minute);
        float unitHeight = ViewUtil.getTextHeight(unit, mPaint);
        canvas.drawText(unit, getWidth(), getHeight() - unitHeight / 2, mPaint);


        if (dataModes != null && dataModes.size() > 0) {
            int size = dataModes.size();
            // Spacing is recomputed from the number of points, so the first point lands on the Y
            // axis and the last on the right edge. A single point draws nothing, because each
            // segment needs a previous point.
            if (size > 1) {
                itemWidthSpace = 1.0f * (getWidth() - yTitleWidth) / (size - 1);
            }
            mPaint.setColor(valueColor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setStrokeWidth(3f);

            // preValue carries the previous point's value, so each pass draws the segment from
            // point i-1 to point i.
            double preValue = 0;
            for (int i = 0; i < size; i++) {
                DataMode dataMode = dataModes.get(i);
                if (i > 0) {
                    canvas.drawLine(calcX(i - 1, yTitleWidth), calcY(preValue), calcX(i, yTitleWidth), calcY(dataMode.value), mPaint);
                }
                preValue = dataMode.value;
                long tempTime = dataMode.time;
            }
        }
    }

    /**
     * 随机生成高度
     */
    private int getRandom() {
        int tempHeight = (int) (Math.random() * 100);
        if (tempHeight > 30) {
            return tempHeight;
        } else {
            return getRandom();
        }
    }

    /**
     * Example: i = 2, spacing 108 and gutter 60 give x = 276.
     */
    private float calcX(int i, float x) {
        return i * itemWidthSpace + x;
    }

    /**
     * Example: value 75, end 100 and 4 px per unit give y = 100 px from the top.
     */
    private float calcY(double preValue) {
        return (float) (Math.abs((preValue - end)) * itemHeightSpace);
    }

    /**
     * Keeps the caller's list reference. postInvalidate schedules the redraw and can be called
     * from a non-UI thread.
     */
    public void setData(List<DataMode> data) {
        this.dataModes = data;
        postInvalidate();
    }


    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        postInvalidate();
    }

    public static class DataMode {
        public double value;
        public long time;

        public DataMode(double value, long time) {
            this.value = value;
            this.time = time;
        }
    }


}
