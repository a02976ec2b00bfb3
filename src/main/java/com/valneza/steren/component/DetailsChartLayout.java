/*
 * Draws one of four chart styles from parallel integer lists: stacked sleep bars, a heart-rate
 * line with a gradient fill, blood-pressure range bars, or plain rounded bars. It also draws axis
 * labels, a no-data message and a vertical touch line. setData stores the series, labels and label
 * layout, sends the callback an empty values array and schedules a redraw. onDraw scales every
 * series against the maximum of the first list into the top 75% of the height, and the chosen
 * drawing pass rebuilds eventModes with each drawn item's horizontal span. onTouchEvent hit-tests
 * drags against those spans and reports the touched item's values through ICallBack.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 简述:详情图表
 */
public class DetailsChartLayout extends View {
    /**
     * 睡眠颜色
     */
    private List<Integer> sleepColors = Arrays.asList(Color.parseColor("#9480F0"),Color.parseColor("#41A8FF"),Color.parseColor("#FFBA04"));
    //无数据文字字体大小
    private float mNoDataSize;
    //无数据文字颜色
    private int mNoDataColor;
    //无数据文字
    private String mNoDataText;
    //文字画笔
    private Paint mTextPaint;
    //柱状线颜色
    private int mLineColor;
    //柱状线画笔
    private Paint mLinePaint;
    //文字颜色
    private int mTextColor;
    //文字大小
    private float mTextSize;
    //宽高
    private int screenWidth, screenHeight;
    //数据
    private List<Integer>[] chartDatas;
    //时间,星期,月份数据
    private List<String> labels;
    //图表类型：1睡眠，2心率，3血压，其他为柱状图
    private int mPageType;
    /**
     * When -1, labels are spread evenly, one per equal slot. Otherwise it is an item offset for
     * label placement, and 0 also right-aligns the last label.
     */
    private int startIndex;//起始下标
    /**
     * Step, in items, between consecutive labels when startIndex is not -1; it is distinct from
     * the pixel offset parameter of the same name in the drawing methods.
     */
    private int startSpace;//起始文字下标
    //位置数据
    private List<EventMode> eventModes = new ArrayList<>();
    /**
     * Index of the item last reported to the callback, or -1, so that dragging inside one item
     * reports it only once.
     */
    private int selectPosition = -1;
    /**
     * X of the vertical touch line; -1 hides it.
     */
    private float moveX = -1;
    /**
     * Minimum horizontal drag in pixels before the line moves and hit-testing runs again.
     */
    private float moveSpace = 5;
    /**
     * Fill paint for the heart-rate area; it gets a fresh gradient shader on each draw.
     */
    private Paint mPaintShader;
    private ICallBack iCallBack;

    public DetailsChartLayout(Context context) {
        this(context, null);
    }

    public DetailsChartLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * init must read the styled attributes before the paints are built; onDraw later relies on
     * both.
     */
    public DetailsChartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        // Stroke width matters only for drawLine calls (the touch line and heart-rate connectors);
        // bars and ovals use fill.
        mLinePaint.setStrokeWidth(3);
        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setStyle(Paint.Style.FILL);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array. A color of 0 is later treated as
        // not set, so the paint keeps its current color; sizes default to 20 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.details_chart);
        mTextColor = typedArray.getColor(4, 0);
        mLineColor = typedArray.getColor(0, 0);
        mNoDataColor = typedArray.getColor(1, 0);
        mNoDataText = typedArray.getString(3);
        mNoDataSize = typedArray.getDimension(2, 20);
        mTextSize = typedArray.getDimension(5, 20);
        // The TypedArray must be recycled after reading.
        typedArray.recycle();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every layout computation uses these cached sizes, except the heart-rate gradient, which
        // calls getHeight.
        screenWidth = w;
        screenHeight = h;


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no usable first series, the cleared spans make touches hit nothing, and only the
        // no-data text can be drawn.
        if (chartDatas == null || chartDatas.length == 0 || chartDatas[0] == null || chartDatas[0].isEmpty()) {
            eventModes.clear();
            canvasEmptyData(canvas);
            return;
        }
        int max = Collections.max(chartDatas[0]);
        // Keeps the divisor nonzero when every value in the first series is 0.
        if(max==0){
            max =  1;
        }
        int size = chartDatas[0].size();
        // Each item owns an equal slot; the ratios below centre a bar inside it. For 7 items at
        // width 700: slot 100, bar width 20, offset 40, so the first bar spans 40–60.
        float itemWidth = screenWidth * 1.0f / size;
        // The bottom quarter is left free for the labels drawn at 85% of the height.
        float maxHeight = screenHeight * 0.75f;
        // Pixels per unit, for example a max of 80 at height 400 gives 300 / 80 = 3.75.
        float itemHeight = maxHeight / max;
        float spaceRatio = 0.6f;
        float leftRatio = 0.2f;
        // The two ratios always sum to 1 − 2 × leftRatio + leftRatio ... for 12 items at width
        // 1200 the bar spans 35–65 of a 100 px slot, with default ratios 20–80.
        if (chartDatas != null && chartDatas[0].size() == 7) {
            spaceRatio = 0.2f;
            leftRatio = 0.4f;
        } else if (chartDatas != null && chartDatas[0].size() == 12) {
            spaceRatio = 0.3f;
            leftRatio = 0.35f;
        }

        float space = spaceRatio * itemWidth;
        float startSpace = leftRatio * itemWidth;

        //画线或柱
        canvasChart(canvas, itemWidth, space, startSpace, maxHeight, size, itemHeight);
        //画label
        canvasLabels(canvas, startSpace);
        //画无数据文字
        canvasEmptyData(canvas);
        //画移动到的线
        canvasMoveLine(canvas);

    }

    //移动到的线
    private void canvasMoveLine(Canvas canvas) {
        if(moveX!=-1) {
            // The line uses whatever color the chart pass last set on mLinePaint.
            canvas.drawLine(moveX, 0, moveX, screenHeight * 0.75f, mLinePaint);
        }
    }

    private void canvasChart(Canvas canvas, float itemWidth, float space, float startSpace, float baseLine, int size, float itemHeight) {
        // Each branch clears and rebuilds eventModes, so touch hit-testing always matches the last
        // drawn type.
        switch (mPageType) {
            case 1:
                canvasSleepValues(canvas,itemWidth,space,startSpace,baseLine,size,itemHeight);
                break;
            case 2:
                canvasHrValues(canvas, itemWidth, space, startSpace, baseLine, size, itemHeight);
                break;
            case 3:
                canvasBloodPressureValues(canvas, itemWidth, space, startSpace, baseLine, size, itemHeight);
                break;
            default:
                canvasValues(canvas, itemWidth, space, startSpace, baseLine, size, itemHeight);
                break;
        }

    }

    /**
     * 睡眠
     */
    private void canvasSleepValues(Canvas canvas, float itemWidth, float space, float startSpace, float baseLine, int size, float itemHeight) {
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        // Series 0 is the item total and series 1 onward are its stacked parts; the touch handler
        // reads series 0 to 3 for this type, and sleepColors has one color per part.
        eventModes.clear();
        for (int i = 0; i < size; i++) {
            // An item with a zero total is neither drawn nor touchable.
            if(chartDatas[0].get(i)!=0) {
                float startX = itemWidth * i + startSpace;
                float endX = startX + space;
                EventMode eventMode = new EventMode(i, startX, endX);
                eventModes.add(eventMode);
                float startY = baseLine - chartDatas[0].get(i) * itemHeight;
                boolean isDrawCircle = false;
                float lastDrawY = startY;
                // Parts are stacked from the top down, starting with the last series, so series 1
                // sits at the base.
                for (int j = chartDatas.length-1; j >0; j--) {
                    if(chartDatas[j].get(i)!=0) {
                        mLinePaint.setColor(sleepColors.get(j-1));
                        float endY = lastDrawY + chartDatas[j].get(i) * itemHeight;
                        // Only the first nonzero part gets the rounded cap, in that part's color.
                        if(!isDrawCircle){
                            drawHalfArc(canvas,startX,lastDrawY,endX,mLinePaint);
                            isDrawCircle = true;
                        }
                        // A part no taller than half the bar width draws nothing and leaves
                        // lastDrawY unchanged, so the next part starts from the same y.
                        if ((endY - lastDrawY) > Math.abs(startX - endX)/2) {
                            // Pushes the rectangle's top down to the cap's flat side: with width
                            // 20 and top 100, the cap covers 100–110 and the rectangle starts at
                            // 110.
                            if((lastDrawY-startY)<Math.abs(startX - endX)/2){
                                lastDrawY = startY+Math.abs(startX - endX)/2;
                            }
                            if(lastDrawY>baseLine){
                                lastDrawY = baseLine;
                            }
                            if(endY>baseLine){
                                endY = baseLine;
                            }
                            canvas.drawRect(startX, lastDrawY, endX, endY, mLinePaint);
                            // After the last part (series 1), lastDrawY is no longer needed.
                            if (j >1) {
                                lastDrawY = endY;
                            }
                        }
                    }
                }

            }
        }
        //画底部线
        if (mLineColor != 0) {
            mLinePaint.setColor(mLineColor);
        }
        // The base strip rises from the baseline by baseLine / 200, for example 1.5 px when the
        // baseline is at 300.
        canvas.drawRect(0,baseLine, 1.0f * screenWidth, baseLine - (baseLine / 200),mLinePaint);

    }

    private void canvasHrValues(Canvas canvas, float itemWidth, float space, float startSpace, float baseLine, int size, float itemHeight) {


        if (mLineColor != 0) {
            mLinePaint.setColor(mLineColor);
        }
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        eventModes.clear();
        // Closed outline of the area under the polyline: from the baseline at the first offset,
        // through each dot centre, then down from the last centre and back along the baseline.
        Path mPath = new Path();

        for (int i = 0; i < size; i++) {
            float startX = itemWidth * i + startSpace;
            float endX = startX + space;
            EventMode eventMode = new EventMode(i, startX, endX);
            eventModes.add(eventMode);
            // Each dot is a circle of diameter space centred on the value; clamping at 0 keeps a
            // tall value's dot inside the top edge.
            float startY = baseLine - chartDatas[0].get(i) * itemHeight - space / 2;
            if (startY < 0) {
                startY = 0;
            }
            float endY = startY + space;
            if (i == 0) {
                mPath.moveTo(startSpace, baseLine);
            }

            mPath.lineTo((startX + endX) / 2, (startY + endY) / 2);
            if (i == size - 1) {
                mPath.lineTo((startX + endX) / 2, baseLine);
                mPath.lineTo(startSpace, baseLine);
                mPath.close();
            }

        }

        int[] colors = {Color.argb(255, 255, 216, 216), Color.argb(100, 255, 150, 150), Color.argb(0, 255, 150, 150)};
        float[] pos = {0.0f, 0.5f, 1.0f};
        // Vertical gradient over the full view height, from opaque at the top to transparent at
        // the bottom.
        Shader mShader = new LinearGradient(0,0,0,getHeight(),colors,pos, Shader.TileMode.CLAMP);
        mPaintShader.setShader(mShader);
        canvas.drawPath(mPath,mPaintShader);

        // Dots and connectors are drawn in a second pass so they sit over the filled area.
        for (int i = 0; i < size; i++) {
            float startX = itemWidth * i + startSpace;
            float endX = startX + space;
            EventMode eventMode = new EventMode(i, startX, endX);
            eventModes.add(eventMode);
            float startY = baseLine - chartDatas[0].get(i) * itemHeight - space / 2;
            if (startY < 0) {
                startY = 0;
            }
            float endY = startY + space;

            canvas.drawOval(startX, startY, endX, endY, mLinePaint);
            if (i > 0) {
                // A connector is skipped only when both neighbouring values are zero.
                if (!(chartDatas[0].get(i - 1) == 0 && chartDatas[0].get(i) == 0)) {

                    //上一个点的中心X
                    float lastStartX = itemWidth * (i - 1) + startSpace + space / 2;
                    float lastStartYTmp = baseLine - chartDatas[0].get(i - 1) * itemHeight;
                    // Matches the dot clamp: a dot clamped to top 0 has its centre at space / 2.
                    float lastStartY = lastStartYTmp < space / 2 ? space / 2 : lastStartYTmp;
                    canvas.drawLine(lastStartX, lastStartY, (startX + endX) / 2, (startY + endY) / 2, mLinePaint);

                }
            }

        }

        canvas.drawRect(0, baseLine, 1.0f * screenWidth, baseLine - (baseLine / 200), mLinePaint);

    }

    private void canvasBloodPressureValues(Canvas canvas, float itemWidth, float space, float startSpace, float baseLine, int size, float itemHeight) {
        if (mLineColor != 0) {
            mLinePaint.setColor(mLineColor);
        }
        mLinePaint.setTextAlign(Paint.Align.CENTER);
        eventModes.clear();
        for (int i = 0; i < size; i++) {
            // Series 0 gives the upper end and series 1 the lower end; an item with either one at
            // zero is skipped.
            if(!(chartDatas[0].get(i)==0||chartDatas[1].get(i)==0)) {
                float startX = itemWidth * i + startSpace;
                float endX = startX + space;
                EventMode eventMode = new EventMode(i, startX, endX);
                eventModes.add(eventMode);
                // Diameter of the end caps, equal to the bar width.
                float circleRadio = Math.abs(startX - endX);
                float startY = baseLine - chartDatas[0].get(i) * itemHeight;
                if (startY < 0) {
                    startY = 0;
                }
                float endY = baseLine - chartDatas[1].get(i) * itemHeight;
                if (endY > baseLine) {
                    endY = baseLine;
                }
                if (startY != endY) {
                    // Top semicircle, a rectangle between the cap centres extended 1 px at each
                    // end to overlap the caps, then the bottom semicircle sweeping 0–180 degrees
                    // downward to endY.
                    canvas.drawArc(startX, startY, endX, startY + circleRadio, 180, 180, true, mLinePaint);

                    canvas.drawRect(startX, startY + circleRadio / 2 - 1, endX, endY - circleRadio / 2 + 1, mLinePaint);

                    canvas.drawArc(startX, endY - circleRadio, endX, endY, 0, 180, true, mLinePaint);
                }
            }
        }
        //画底部线
        canvas.drawRect(0,baseLine, 1.0f * screenWidth,baseLine - (baseLine / 200), mLinePaint);
    }

    //柱状图
    private void canvasValues(Canvas canvas, float itemWidth, float space, float startSpace, float baseLine, int size, float itemHeight) {
        if (mLineColor != 0) {
            mLinePaint.setColor(mLineColor);
        }
        mLinePaint.setTextAlign(Paint.Align.CENTER);

        eventModes.clear();

        for (int i = 0; i < size; i++) {
            if(chartDatas[0].get(i)!=0) {
                float startX = itemWidth * i + startSpace;
                float startY = baseLine - chartDatas[0].get(i) * itemHeight;
                float endX = startX + space;
                // Cap diameter equals the bar width.
                float circleRadio = Math.abs(startX - endX);
                EventMode eventMode = new EventMode(i, startX, endX);
                eventModes.add(eventMode);
                if (startY != baseLine) {
                    float height = Math.abs(startY - baseLine);
                    // A bar at least half its width tall gets a semicircular top plus a body. A
                    // shorter one becomes a dome of height width / 2 on the baseline, whatever its
                    // value: width 20 with value height 6 draws a 10 px dome.
                    if (height >= circleRadio / 2) {
                        canvas.drawArc(startX, startY, endX, startY + circleRadio, 180, 180, true, mLinePaint);
                        canvas.drawRect(startX, startY + circleRadio / 2 - 1, endX, baseLine, mLinePaint);
                    } else {
                        canvas.drawArc(startX, baseLine - circleRadio / 2, endX, baseLine + circleRadio / 2, 180, 180, true, mLinePaint);
                    }
                }
            }
        }
        canvas.drawRect(0,baseLine, 1.0f * screenWidth,baseLine - (baseLine / 200), mLinePaint);
    }

    private void canvasLabels(Canvas canvas, float startSpace) {
        // Positioning in the stepped mode follows the data item count, not the label count.
        int size = chartDatas[0].size();
        if (startIndex == -1) {
            int labelSize = labels.size();
            float itemWidth = screenWidth * 1.0f / labelSize;
            if (mTextColor != 0) {
                mTextPaint.setColor(mTextColor);
            }
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float startY = screenHeight * 0.85f;


            for (int i = 0; i < labelSize; i++) {

                // Labels are centred in equal slots across the full width, independent of the
                // bars.
                canvas.drawText(labels.get(i), (i + 0.5f) * itemWidth, startY, mTextPaint);

            }

        } else {
            int labelSize = labels.size();
            float itemWidth = screenWidth * 1.0f / size;
            if (mTextColor != 0) {
                mTextPaint.setColor(mTextColor);
            }

            mTextPaint.setTextSize(mTextSize);
            float startY = screenHeight * 0.85f;

            for (int i = 0; i < labelSize; i++) {

                if (i == 0) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    // The first label is left-aligned at x 0 so it is not clipped.
                    canvas.drawText(labels.get(i), 0, startY, mTextPaint);
                } else if (startIndex == 0 && i == labelSize - 1) {
                    mTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(labels.get(i), screenWidth, startY, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);

                    // Centred at (startIndex + i × step) item widths minus twice the pixel offset.
                    // For 24 items at width 960 with startIndex 0 and step 6: item width 40,
                    // offset 8, so label 1 is at 240 − 16 = 224.
                    canvas.drawText(labels.get(i), (startIndex + i * this.startSpace) * itemWidth - startSpace * 2, startY, mTextPaint);
                }
            }

        }
    }

    private void drawHalfArc(Canvas canvas, float startX, float startY, float endX, Paint mLinePaint) {
        // Fills the upper half of a circle whose diameter is the bar width and whose top touches
        // startY; useCenter makes it a filled half disc.
        canvas.drawArc(startX, startY, endX, startY + Math.abs(startX - endX), 180, 180, true, mLinePaint);
    }


    /**
     * 无数据文字
     */
    private void canvasEmptyData(Canvas canvas) {

        if (isEmptyData()) {
            if (mNoDataColor != 0) {
                mTextPaint.setColor(mNoDataColor);
            }
            mTextPaint.setTextSize(mNoDataSize);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            if (mNoDataText != null) {
                // Centred horizontally at one third of the height; a null text draws nothing.
                canvas.drawText(mNoDataText, screenWidth / 2f, screenHeight / 3f, mTextPaint);
            }
        }
    }


    //是否为空
    private boolean isEmptyData() {
        // Empty means no series, no labels, or every value across all series summing to zero.
        boolean isEmpty = true;
        if (chartDatas != null && chartDatas.length != 0) {
            if (labels != null && labels.size() != 0) {
                int sum = 0;
                for (List<Integer> items : chartDatas) {
                    for (Integer item : items) {
                        sum += item;
                    }
                }
                if (sum != 0) {
                    isEmpty = false;
                }
            }
        }
        return isEmpty;
    }

    /**
     * Applied on the next draw only; this does not invalidate. 0 means the paint keeps its current
     * color.
     */
    public void setLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }
    public void setData(int pageType,List<String> labels, List<Integer>... chartDatas) {
        // -1 selects evenly spaced labels.
        setData(pageType,labels, -1, -1, chartDatas);
    }

    /**
     * Series order depends on the page type: sleep takes a total then its parts, and blood
     * pressure takes upper then lower.
     */
    public void setData(int pageType,List<String> labels, int startIndex, int startSpace, List<Integer>... chartDatas) {
        // Hides the touch line and clears the selection until the next drag.
        moveX = -1;
        selectPosition = -1;
        this.mPageType = pageType;
        this.labels = labels;
        this.startIndex = startIndex;
        this.startSpace = startSpace;
        this.chartDatas = chartDatas;
        // Calls the callback with an empty values array.
        selectItem();
        // The redraw also rebuilds eventModes for the new data.
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves are handled. Returning true for every event, including the initial down,
        // keeps the rest of the gesture coming to this view.
        if(event.getAction() == MotionEvent.ACTION_MOVE) {
            // The first move after setData always passes, since moveX is -1.
            if (Math.abs(moveX - event.getX()) > moveSpace){
                moveX = event.getX();
                postInvalidate();
                if (eventModes != null && eventModes.size() > 0) {
                    for (EventMode eventMode : eventModes) {
                        // Hits count only inside a drawn bar's span; gaps between bars select
                        // nothing and keep the old selection.
                        if ((event.getX() >= eventMode.left) && (event.getX() <= eventMode.right)) {
                            if(eventMode.position!=selectPosition){
                                selectPosition = eventMode.position;
                                LogUtil.i("获取到事件,selectPosition = " + selectPosition + ",mPageType = " + mPageType);
                                switch (mPageType) {
                                    case 1:
                                        //睡眠
                                        selectItem(chartDatas[0].get(selectPosition),chartDatas[1].get(selectPosition),chartDatas[2].get(selectPosition),chartDatas[3].get(selectPosition));
                                        break;
                                    case 3:
                                        //血压
                                        selectItem(chartDatas[0].get(selectPosition), chartDatas[1].get(selectPosition));
                                        break;
                                    default:
                                        selectItem(chartDatas[0].get(selectPosition));
                                        break;
                                }
                            }

                            // Spans do not overlap for a single pass, so the first match ends the
                            // search.
                            break;
                        }
                    }


                }
            }
        }
        return true;
    }

    public void setICallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    /**
     * Does nothing until a callback is set.
     */
    private void selectItem(Integer ... items){
        if(iCallBack!=null){
            iCallBack.selectItem(mPageType,items);
        }
    }

    /**
     * Horizontal pixel span of one drawn item and its index into the series, rebuilt on every
     * draw.
     */
    private static class EventMode {
        int position;
        float left, right;


        public EventMode(int position, float left, float right) {
            this.position = position;
            this.left = left;
            this.right = right;
        }
    }

    public interface ICallBack{
        /**
         * values holds the touched item's numbers in series order, or is empty after setData.
         */
        void selectItem(int pageType,Integer ... values);
    }
}
