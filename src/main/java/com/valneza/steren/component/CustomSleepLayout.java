/*
 * Draws a sleep chart as an Android View in one of two modes, chosen each draw by whether `count`
 * (the number of labels) equals 24. In bar mode every slot gets a grey background bar with awake,
 * light and deep time stacked bottom-up in value units; in 24 mode each sleep item of one
 * `SleepBean` becomes a block scaled by minutes, with its height set by status. Either `setData`
 * overload stores the data, recomputes the spacing through `calcSpace` and schedules a redraw.
 * Dragging moves a vertical marker line and reports the slot or merged same-status run under the
 * finger to the callback; the 24 mode lookup depends on the runs built by the single-bean
 * `setData`.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.bean.SleepBean;
import com.valneza.steren.util.LogUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠柱状图:非24小时为每格一根叠加柱(清醒/浅睡/深睡),24小时为按分钟绘制的睡眠状态块
 */
public class CustomSleepLayout extends View {
    //label所占高度比例
    protected static final float HEIGHT_LABEL = 0.2f;
    //上边剩余比例
    protected static final float HEIGHT_START = 0.1f;
    //下边剩余比例
    protected static final float HEIGHT_END = 0.7f;
    //柱状图所占比例
    protected static final float HEIGHT_VALUE = 0.6f;


    /**
     * Height reserved for labels at the bottom, 20% of the view height; text y positions are
     * measured up from `getHeight() - labelHeight`.
     */
    protected float labelHeight;

    /**
     * In bar mode this is the width of one slot; in 24 mode it is pixels per minute, and `dayData`
     * overwrites it on every draw.
     */
    protected float spaceWidth;
    /**
     * Pixels per value unit: 0.6 of the height over the `start`..`end` range, e.g. h=500, range
     * 0..100 gives 3 px per unit.
     */
    protected float spaceHeight;


    private Paint mPaint;
    private Paint mLinePaint;
    /**
     * Value range for the bars; the first `setData` overload replaces `end` with its `dayCount`.
     */
    private int start;
    private int end;
    private int textColor;
    private int deepColor;
    private int lightColor;
    private int awakeColor;

    /**
     * 15% of the slot width, capped at `barWidth`.
     */
    protected float itemWidth;
    /**
     * Top and bottom y of the bar area, at 10% and 70% of the view height.
     */
    protected float defStartY;
    protected float defEndY;

    //X轴label
    private List<String> labels;
    private List<String> titles;
    private List<SleepBean> beans;
    /**
     * Merged runs of equal status in minute offsets, used only by the 24 mode touch lookup.
     */
    private List<DayDataModel> dayDataModels;
    private SleepBean bean;
    private int count;
    private float textSize;
    private float barWidth;
    private int bgColor;
    private int valueColor;
    /**
     * -1 means no marker line is drawn; a drag sets it to the finger's x.
     */
    private float moveX = -1;
    /**
     * Minimum change in x, in pixels, before a move event is handled.
     */
    private float moveSpace = 5;
    private SleepLayoutCallBack callBack;

    public CustomSleepLayout(Context context) {
        this(context, null);
    }

    public CustomSleepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSleepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
        initPaint();
    }


    private void initViews(Context context, AttributeSet attrs) {
        // Each attribute falls back to the default given here when the layout does not set it.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_sleep_bar);
        bgColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_bg_color, Color.parseColor("#EDEDED"));
        valueColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_value_color, Color.parseColor("#333333"));
        textColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_text_color, Color.parseColor("#333333"));
        deepColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_bar_deep_color, Color.parseColor("#333333"));
        lightColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_bar_light_color, Color.parseColor("#333333"));
        awakeColor = mTypedArray.getColor(R.styleable.custom_sleep_bar_bar_awake_color, Color.parseColor("#333333"));
        start = mTypedArray.getInteger(R.styleable.custom_sleep_bar_start, 0);
        end = mTypedArray.getInteger(R.styleable.custom_sleep_bar_end, 100);
        count = mTypedArray.getInteger(R.styleable.custom_sleep_bar_count, 7);
        textSize = mTypedArray.getDimension(R.styleable.custom_sleep_bar_text_size, 18.0f);
        barWidth = mTypedArray.getDimension(R.styleable.custom_sleep_bar_bar_width, 10.0f);
        mTypedArray.recycle();
    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        // Bars are drawn with `drawLine`, so the stroke width is the bar thickness and the round
        // cap rounds both ends, reaching half a stroke past each end point.
        mPaint.setStrokeWidth(barWidth);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(2);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Spacing depends on the view size, so it is recomputed on every size change.
        calcSpace(w, h);
    }


    private void calcSpace(int w, int h) {
        widthStart = 0;
        widthEnd = w * 1f;


        // In 24 mode without a bean or with equal start and end times, `spaceWidth` keeps its
        // previous value.
        if (count != 24) {
            //计算每一格的距离
            spaceWidth = w * 1f / count;
        } else {
            //24小时柱状图,需要单独计算
            if (bean != null) {
                // Uses the plain difference of start and end, not the midnight wrap of `getTotal`;
                // `dayData` recomputes `spaceWidth` from `getTotal` before drawing.
                int total = Math.abs(bean.getStartTime() - bean.getEndTime());
                if (total > 0) {
                    spaceWidth = w * 1f / total;
                }
            }
        }


        // The division is in float, so if `start` equals `end` the result is Infinity rather than
        // an exception.
        spaceHeight = HEIGHT_VALUE * h / Math.abs(start - end);

        labelHeight = h * HEIGHT_LABEL;

        //item的宽度
        itemWidth = spaceWidth * 0.15f;
        if (itemWidth > barWidth) {
            //宽度不能超过柱子的宽度
            itemWidth = barWidth;
        }

        // Read from `getHeight()`, not `h`, so before layout both values are 0.
        defStartY = getHeight() * HEIGHT_START;
        defEndY = getHeight() * HEIGHT_END;
    }

    /**
     * 计算位移
     */
    protected float calcY(int start) {
        // Converts a value into a bar length in pixels, e.g. 40 units at 3 px per unit gives 120
        // px.
        return spaceHeight * start;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //24小时的特殊逻辑
        if (count != 24) {
            // Any label count other than 24 uses the stacked bar layout.
            otherData(canvas);
        } else {
            dayData(canvas);
        }

        //画移动线
        drawMoveLine(canvas);
    }

    /**
     * 画条形图
     */
    private void drawLine(Canvas canvas, int color, float startX, float startTime, float endTime) {
        mPaint.setColor(color);
        // Despite their names, `startTime` and `endTime` are y coordinates; the line is vertical
        // at `startX`.
        canvas.drawLine(startX, startTime, startX, endTime, mPaint);
    }


    /**
     * 处理其他数据(非24小时)
     */
    private void otherData(Canvas canvas) {
        // A null list counts as empty, so slots without data get only the background bar.
        int total = beans != null ? beans.size() : 0;
        for (int i = 0; i < count; i++) {
            //背景灰色条的中心X坐标
            float centerX = (i + 0.5f) * spaceWidth;
            //统一绘制背景灰色
            drawLine(canvas, bgColor, centerX, defEndY, defStartY);

            if (total > i) {
                SleepBean model = beans.get(i);
                // Days with no sleep time are skipped, so they show only the background bar.
                if (model.getAwakeTime() + model.getLightTime() + model.getDeepTime() > 0) {
                    LogUtil.i("绘制睡眠,model.toString() = " + model.toString());
                    //从底部向上依次叠加清醒、浅睡、深睡
                    float startY = defEndY;
                    // Canvas y grows downward, so each segment's end is its start minus its
                    // length; the next segment starts where this one ends.
                    float endY = startY - calcY(model.getAwakeTime());
                    //绘制清醒睡眠
                    drawLine(canvas, awakeColor, centerX, startY, endY);
                    LogUtil.i("绘制清醒睡眠,startY = " + startY + ",endY = " + endY);

                    //绘制浅睡眠
                    startY = endY;
                    endY = startY - calcY(model.getLightTime());
                    drawLine(canvas, lightColor, centerX, startY, endY);
                    LogUtil.i("绘制浅睡眠,startY = " + startY + ",endY = " + endY);

                    //绘制深睡眠
                    startY = endY;
                    endY = startY - calcY(model.getDeepTime());
                    drawLine(canvas, deepColor, centerX, startY, endY);
                    LogUtil.i("绘制深睡眠,startY = " + startY + ",endY = " + endY);
                }
            }

            /**
             * 这里进行文字绘制
             */
            mPaint.setColor(textColor);
            // With 7 or 12 labels every label is drawn; otherwise only indices 2, 7, 12, … are
            // drawn. `labels` needs at least `count` entries.
            if (count == 7 || count == 12) {
                mPaint.setTextAlign(Paint.Align.CENTER);
                drawText(canvas, labels.get(i), i);
            } else {
                //label较多时只绘制部分label
                if (i == 0) {
                    mPaint.setTextAlign(Paint.Align.LEFT);
                } else {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                }

                if (i % 5 == 2) {
                    drawText(canvas, labels.get(i), i);
                }
            }
        }
    }


    /**
     * 计算24小时总时间
     */
    private int getTotal() {
        // Times are minutes of the day; when the end is before the start the span crosses
        // midnight.
        if (bean != null) {
            //24小时总时间
            if (bean.getEndTime() >= bean.getStartTime()) {
                //例如:start = 100,end = 200
                return bean.getEndTime() - bean.getStartTime();
            } else {
                //例如:start = 1140,end = 240
                return Math.abs(bean.getStartTime() - 24 * 60) + bean.getEndTime();
            }
        } else {
            return 0;
        }
    }


    /**
     * 处理24小时周期
     */
    private void dayData(Canvas canvas) {
        int total = getTotal();
        if (total > 0) {
            //每分钟的距离
            spaceWidth = getWidth() * 1f / total;
            List<SleepBean.SleepItem> dataModels = bean.getSleepItems();
            if (dataModels != null && dataModels.size() > 0) {
                // Items are laid out left to right in list order, each starting where the previous
                // one ended.
                int startMinute = 0;
                for (SleepBean.SleepItem model : dataModels) {
                    //时间total需要多少分钟
                    int time = model.getTotal();
                    //绘制
                    drawRect(canvas, startMinute, time, model.getStatus());
                    //需要累加位移
                    startMinute += time;
                }
            }
            mPaint.setColor(textColor);
            mPaint.setTextAlign(Paint.Align.LEFT);
            // Minute of day to HH:MM, e.g. 1140 becomes 19:00.
            String startText = StringUtil.format("%02d:%02d", bean.getStartTime() / 60, bean.getStartTime() % 60);
            // The start time is left-aligned at the left edge and the end time right-aligned at
            // the right edge, so both stay inside the view.
            drawText(canvas, startText, true);

            mPaint.setTextAlign(Paint.Align.RIGHT);
            String endText = StringUtil.format("%02d:%02d", bean.getEndTime() / 60, bean.getEndTime() % 60);
            drawText(canvas, endText, false);
        } else {
            /**
             * 0.1 顶部距离
             * 0.8 底部距离
             */
            float top = getHeight() * 0.1f;
            // `left` holds the full width and `right` the bottom y at 80% of the height, so the
            // placeholder spans the whole width from 10% to 80%.
            float left = getWidth() * 1f;
            float right = getHeight() * 0.8f;
            mPaint.setColor(textColor);
            // Set after `setColor`, which also sets the alpha; 20 out of 255 gives a faint
            // placeholder. Later draws call `setColor` first, which replaces this alpha.
            mPaint.setAlpha(20);
            canvas.drawRect(0, top, left, right, mPaint);
        }
    }

    /**
     * 24小时逻辑
     *
     * @param canvas
     * @param startMinute  开始时间
     * @param time   时间
     * @param status 状态
     */
    private void drawRect(Canvas canvas, int startMinute, int time, int status) {
        /**
         * 0.8 底部距离
         */
        float left = startMinute * spaceWidth;
        float right = (startMinute + time) * spaceWidth;
        float top;
        // All blocks share the bottom at 80% of the height, so a higher top means a taller block.
        float bottom = getHeight() * 0.8f;

        // Status 2 (deep) is tallest with its top at 10%, status 1 (light) at 40%, status 0
        // (awake) at 50%. Any other status keeps the paint's last colour and reaches y=0.
        switch (status) {
            case 0:
                mPaint.setColor(awakeColor);
                //0.5 表示往下偏移一半,大致计算
                top = getHeight() * 0.5f;
                break;

            case 1:
                mPaint.setColor(lightColor);
                //0.4 表示往下偏移40%,大致计算
                top = getHeight() * 0.4f;
                break;

            case 2:
                mPaint.setColor(deepColor);
                //0.1 表示往下偏移10%,大致计算
                top = getHeight() * 0.1f;
                break;

            default:
                top = 0;
                break;
        }
        canvas.drawRect(left, top, right, bottom, mPaint);
    }

    /**
     * 这个方法的x坐标是根据label个数进行计算的,和数据无关
     */
    private void drawText(Canvas canvas, String text, int index) {
        // The x position comes from the slot index alone, centred in the slot like the bars.
        float centerX = (index + 0.5f) * spaceWidth;
        /**
         * 计算y坐标
         * getHeight() - labelHeight 表示label显示区域的高度
         * 再加上 label Text的半个高度
         */
        float centerY = getHeight() - labelHeight + ViewUtil.getTextHeight(text, mPaint) / 2.0f;
        canvas.drawText(text, centerX, centerY, mPaint);
    }

    /**
     * 根据left,right进行绘制
     *
     * @param start 是开始位移,还是结束位移
     */
    private void drawText(Canvas canvas, String text, boolean start) {
        float left;
        if (start) {
            // `widthStart` is 0 and `widthEnd` is the view width, both set in `calcSpace`.
            left = widthStart;
        } else {
            left = widthEnd;
        }
        /**
         * 计算y坐标
         * getHeight() - labelHeight 表示label显示区域的高度
         * 再加上 label Text的半个高度
         */
        float centerY = getHeight() - labelHeight + ViewUtil.getTextHeight(text, mPaint) / 2.0f;
        canvas.drawText(text, left, centerY, mPaint);
    }

    /**
     * 画一条移动线,X轴移动
     */
    private void drawMoveLine(Canvas canvas) {
        // No drag has happened yet, so there is nothing to draw.
        if (moveX == -1) {
            return;
        }

        // Clamping writes back to `moveX`, so the stored position stays inside the view.
        if (moveX < widthStart) {
            moveX = widthStart;
        }

        if (moveX > widthEnd) {
            moveX = widthEnd;
        }

        mLinePaint.setColor(valueColor);
        canvas.drawLine(moveX, 0, moveX, getHeight() * 1f, mLinePaint);
    }

    private float widthStart;
    private float widthEnd;
    private float widthScale;
    private float bgLeft;
    private float bgRight;


    /**
     * @param dayCount         纵轴最大值
     * @param dataList         每个点下面的标签
     * @param labelTitle       标签对应的标题
     * @param showLabelContent 每个点的睡眠数据
     */
    public void setData(int dayCount, List<String> dataList, List<String> labelTitle, List<SleepBean> showLabelContent) {
        // With the default `start` of 0, the bar scale becomes 0.6·h / `dayCount` pixels per unit.
        end = dayCount;

        // The mode follows the label count; a 24-entry list sends drawing to the 24 mode path,
        // which reads `bean`, not `beans`.
        count = dataList.size();
        beans = showLabelContent;
        labels = dataList;
        titles = labelTitle;

        // Before layout the width and height are 0; `onSizeChanged` recomputes the spacing once
        // the size is known.
        calcSpace(getWidth(), getHeight());

        // `postInvalidate` can be called from any thread.
        postInvalidate();
    }


    /**
     * dataList,     每个点下面的标签
     * labelTitle,   标签下面的标题
     * showLabelContent  标签内容
     *
     * @param showLabelContent 要展示的数据
     */
    public void setData(List<String> dataList, List<String> labelTitle, SleepBean showLabelContent) {
        count = dataList.size();

        bean = showLabelContent;
        labels = dataList;
        titles = labelTitle;
        // Old runs are cleared so repeated calls do not pile up.
        if (dayDataModels != null) {
            dayDataModels.clear();
        }

        calcSpace(getWidth(), getHeight());


        if (showLabelContent != null) {
            List<SleepBean.SleepItem> dataModels = bean.getSleepItems();
            if (dataModels != null && dataModels.size() > 0) {
                if (dayDataModels == null) {
                    dayDataModels = new ArrayList<>();
                }
                //合并相邻的同状态区间
                int val = 0;
                int start = 0;
                int status = -1;
                for (int i = 0; i < dataModels.size(); i++) {
                    SleepBean.SleepItem model = dataModels.get(i);
                    if (status == -1) {
                        status = model.getStatus();
                    }

                    // A change of status closes the current run before the new item's minutes are
                    // added.
                    if (status != model.getStatus()) {
                        dayDataModels.add(new DayDataModel(start, start + val, val, status));
                        start += val;
                        val = 0;
                        status = model.getStatus();
                    }
                    val += model.getTotal();

                    // The last run is added after its final item, since no later status change
                    // would close it.
                    if (i == dataModels.size() - 1) {
                        dayDataModels.add(new DayDataModel(start, start + val, val, status));
                    }
                }

                for (DayDataModel item : dayDataModels) {
                    LogUtil.i("打印结果,item.getVal() = " + item.getVal() + ",item.getStatus() = " + item.getStatus());
                }
            }
        }

        postInvalidate();
    }

    public void setCallBack(SleepLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // `getAction` is not masked, so multi-touch pointer events match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Slot width for hit testing, fixed when the finger goes down.
                widthScale = Math.abs(widthEnd - widthStart) / count;
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Small movements within `moveSpace` are ignored to reduce redraws.
                if (Math.abs(moveX - x) > moveSpace) {
                    moveX = event.getX();

                    if (count != 24) {
                        for (int i = 0; i < count; i++) {
                            // Slot bounds are kept in fields so `ACTION_UP` can snap to the last
                            // slot that was hit.
                            bgLeft = widthStart + i * widthScale;
                            bgRight = widthStart + (i + 1) * widthScale;
                            if (moveX >= bgLeft && moveX <= bgRight) {
                                if (beans != null && beans.size() > i) {
                                    SleepBean bean = beans.get(i);
                                    String dateLabel = labels.get(i);
                                    String title = titles.get(i);
                                    if (callBack != null) {
                                        callBack.onResult(bean.getTotalTime(), bean.getDeepTime(), bean.getLightTime(), bean.getAwakeTime(), dateLabel, title);
                                    }
                                    // In bar mode the view redraws only when the finger is over a
                                    // slot that has data.
                                    postInvalidate();
                                }
                                break;
                            }
                        }
                    } else if (dayDataModels != null && dayDataModels.size() > 0) {
                        // Converts x to a minute offset, e.g. 1 px per minute and x=75 gives
                        // minute 75, inside run 50..90.
                        int val = (int) (moveX / spaceWidth);
                        for (DayDataModel item : dayDataModels) {
                            // Both bounds are inclusive, so a minute on a boundary matches the
                            // earlier run first.
                            if (val >= item.getStart() && val <= item.getEnd()) {
                                LogUtil.i("打印结果,item.getVal() = " + item.getVal() + ",val = " + val + ",item.getStatus() = " + item.getStatus()
                                        + ",item.getStart() = " + item.getStart() + ",item.getEnd() = " + item.getEnd());
                                if (callBack != null) {
                                    // The default is awake; status 2 maps to deep and status 1 to
                                    // light.
                                    int statuId = R.string.homePage_detail_sleepType_awake;
                                    if (item.getStatus() == 2) {
                                        //深睡眠
                                        statuId = R.string.homePage_detail_sleepType_deep;
                                    } else if (item.getStatus() == 1) {
                                        //浅睡眠
                                        statuId = R.string.homePage_detail_sleepType_light;
                                    }
                                    String statusText = getResources().getString(statuId);
                                    // Reports the run length in minutes, the status code, an empty
                                    // string and the localized status name.
                                    callBack.onResult(item.getVal(), item.getStatus(), "", statusText);
                                }
                                postInvalidate();
                                break;
                            }
                        }
                    } else {
                        postInvalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Snaps the marker to the centre of the slot last hit in bar mode; moves in 24
                // mode leave `bgLeft` and `bgRight` unchanged.
                if (moveX >= bgLeft && moveX <= bgRight) {
                    moveX = Math.abs(bgLeft + bgRight) / 2;
                    postInvalidate();
                }
                break;

        }
        // Returning true keeps move and up events coming to this view after the down.
        return true;
    }

    /**
     * One merged run of a single status; `start` and `end` are minute offsets from the bean's
     * start, with `end` = `start` + `val`.
     */
    public static class DayDataModel {
        public int start;
        public int end;
        public int val;
        public int status;

        public DayDataModel(int start, int end, int val, int status) {
            this.start = start;
            this.end = end;
            this.val = val;
            this.status = status;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public int getVal() {
            return val;
        }

        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            return "DayDataModel{" +
                    "start=" + start +
                    ", end=" + end +
                    ", val=" + val +
                    ", status=" + status +
                    '}';
        }
    }
}
