/*
 * A custom Android View that draws a chart from a list of DataModel items: a grey track per slot,
 * value bars or an area chart, bottom labels, dashed y gridlines, and a draggable vertical marker.
 * setData stores the flag, items, labels and y range, then calcSpace turns the view size into the
 * shared geometry fields (slot width, pixels per unit, baseline, plot bounds). onSizeChanged runs
 * calcSpace again, and every calc* helper reads those fields. onDraw draws the x labels, then the
 * y labels, then the bars chosen by flag and by whether there are exactly 24 labels, then the
 * marker. When isSpilt is set, onTouchEvent moves the marker, finds the item under it, reports it
 * through CallBack and snaps the marker when the finger lifts.
 */
package com.valneza.steren.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valneza.steren.R;
import com.valneza.steren.db.DataManager;
import com.valneza.steren.util.BitmapUtil;
import com.valneza.steren.util.StringUtil;
import com.valneza.steren.util.TempChangeUtil;
import com.valneza.steren.util.ViewUtil;

import java.util.List;

/**
 * onDraw creates a new LinearGradient and converts drawables to bitmaps on every frame (drawLine,
 * drawBitmap, draw24HourHRChart), so the lint warning about allocating while drawing is
 * suppressed.
 */
@SuppressLint("DrawAllocation")
public class CustomBarLayout extends View {

    /**
     * In calcSpace, itemHeight = HEIGHT_VALUE * h / |end - start|. For h = 400 and a range of
     * 0..100 that is 2.6 px per unit, so the full range spans 260 px above the baseline.
     */
    private static final float HEIGHT_VALUE = 0.65f;// 绘制图表区域占高度比例
    private static final float HEIGHT_LABEL = 0.15f;// 柱子底部y轴标签占高度比例
    /**
     * barWidth = itemWidth * 0.22, clamped to BAR_MIN..BAR_MAX. A 100 px slot gives 22 px, a 200
     * px slot is capped at 30 px, and a 20 px slot (4.4 px) is raised to 10 px.
     */
    private static final float BAR_WIDTH = 0.22f; // 绘制柱子占间隔宽度比例
    private static final float BAR_MIN = 10f;// 绘制柱子最小宽度
    private static final float BAR_MAX = 30f;// 绘制柱子最大宽度

    private static final float SLEEP_AWAKE = 0.6f;// 清醒时间占据比例
    private static final float SLEEP_LIGHT = 0.6f;// 浅睡时间占据比例
    private static final float SLEEP_DEEP = 0.6f;// 深睡时间占据比例
    private static final float SPILT_LINE = 2.0f;// 分割线宽度

    /**
     * Flag 1 and flag 2 get their own whole-chart drawing when there are 24 labels. Otherwise flag
     * 0 uses drawStep, flag 1 uses drawSleep and flags 2 to 9 use drawCommon. getValues picks the
     * gridline values per flag, and a flag outside 0 to 9 draws only the grey tracks.
     */
    private int flag = 0;// 数据类型 0=步数 1=睡眠 2=24小时心率
    /**
     * A label list of exactly this size makes isDay true. The same value is also printed as the
     * hour in the "24:00" home label.
     */
    public static final int FLAG_DAY = 24;// 数据类型 24小时

    /**
     * When false, onTouchEvent falls back to the default View handling, so no marker is ever
     * shown. It defaults to true when the attribute is absent.
     */
    private boolean isSpilt;// 是否可滑动选择

    /**
     * Home mode fills the full width with no 10% side margins, skips the y-axis labels and
     * gridlines, draws only fixed 00:00/12:00/24:00 labels, and makes bars 1.5 times barWidth.
     */
    private boolean isHome;// 是否首页

    /**
     * itemWidth is the horizontal slot per item in px. itemHeight is the px per data unit,
     * multiplied by a value in calcY.
     */
    private float itemWidth, itemHeight;
    /**
     * startX/endX bound the plot horizontally. startY is the highest y a value may reach. centerY
     * is the baseline where bars start, at 75% of the height.
     */
    private float startX, startY, endX, endY, centerY;

    /**
     * -1 means no marker. setData resets it to -1, and the first drag move far enough from it
     * places the marker.
     */
    private float moveX = -1;
    /**
     * Move events within this many px of the current marker position are ignored, so tiny jitters
     * do not trigger a redraw or callback.
     */
    private float moveSpace = 3;

    private float barWidth;

    /**
     * Values have start subtracted before scaling, and |end - start| divides the chart height. If
     * start equals end, itemHeight becomes infinite and any nonzero value is clamped to startY.
     */
    private int start;// y轴开始数据
    private int end;// y轴结束数据

    private Paint mPaint;// 画图
    private Paint mLinePaint;// 绘制线
    private Paint mShaderPaint;// 绘制渐变色
    private Paint mCirclePaint;// 绘制圆点
    private Paint mChartPaint;// 绘制区间值

    private Paint mSpiltPaint;// 绘制分割线

    private int bgColor;// 默认背景颜色

    private int startColor;// 背景颜色

    private int endColor;// 背景颜色

    private int valueColor;// 柱子颜色
    private int textColor;// 底部标签颜色
    private int spiltColor;// 分割线颜色

    private Drawable bgEmpty;// 没有数据背景

    private List<String> labels;// 底部标签

    private List<DataModel> items;// 绘制数据

    /**
     * The item under the marker, set only by the non-sleep hit test in ACTION_MOVE. drawMoveLine
     * reads it for the 24-hour flag 2 dot.
     */
    private DataModel mMoveItem;

    private CallBack callBack;

    /**
     * bgLeft/bgRight hold the bounds of the last slot tested in ACTION_MOVE. ACTION_UP snaps the
     * marker to their midpoint.
     */
    private float bgLeft;
    private float bgRight;

    /**
     * A path reused across frames for the 24-hour filled area, and reset at the start of each
     * draw.
     */
    private Path path = new Path();

    private Drawable slide;

    /**
     * START and END are fractions of both width and height. calcSpace sets them back to 0.1 and
     * 0.9 before each layout computation.
     */
    private float START = 0.1f;// 开始点
    private float END = 0.9f;// 结束点

    public CustomBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
        initPaint();
    }

    public CustomBarLayout(Context context) {
        this(context, null);
    }

    public CustomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the styled attributes, falling back to fixed defaults when an attribute is absent.
     * bgEmpty and slide stay null if not given, and drawBitmap then draws nothing for them.
     */
    private void initViews(Context context, AttributeSet attrs) {
        TypedArray arr = context
                .obtainStyledAttributes(attrs, R.styleable.custom_bar_layout);
        this.startColor = arr.getColor(R.styleable.custom_bar_layout_bacStartColor,
                Color.parseColor("#f0f0f0"));
        this.endColor = arr.getColor(R.styleable.custom_bar_layout_bacEndColor,
                Color.parseColor("#f0f0f0"));
        this.bgColor = arr.getColor(R.styleable.custom_bar_layout_defBgColor,
                Color.parseColor("#f0f0f0"));
        this.valueColor = arr.getColor(
                R.styleable.custom_bar_layout_valueColor, Color.parseColor("#333333"));
        this.textColor = arr.getColor(R.styleable.custom_bar_layout_textColor,
                Color.parseColor("#666666"));
        this.spiltColor = arr.getColor(R.styleable.custom_bar_layout_spiltColor,
                Color.parseColor("#999999"));
        this.start = arr.getInteger(R.styleable.custom_bar_layout_start, 0);
        this.end = arr.getInteger(R.styleable.custom_bar_layout_end, 100);
        this.isSpilt = arr.getBoolean(R.styleable.custom_bar_layout_spilt, true);
        this.isHome = arr.getBoolean(R.styleable.custom_bar_layout_home, false);

        this.bgEmpty = arr.getDrawable(R.styleable.custom_bar_layout_bgEmpty);

        this.slide = arr.getDrawable(R.styleable.custom_bar_layout_slide);

        // The TypedArray must be recycled after the last read; any read after this line would be
        // invalid.
        arr.recycle();

    }

    /**
     * Runs from the constructor before any size is known, so the gradient built for mLinePaint
     * here uses startX, startY and endY while they are still zero. drawLine replaces that shader
     * each time the marker is drawn.
     */
    private void initPaint() {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        Shader mShader = new LinearGradient(startX, startY, startX, endY, new int[]{Color.WHITE, valueColor, Color.WHITE},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.MIRROR);
        mLinePaint.setShader(mShader);

        mChartPaint = new Paint();
        mChartPaint.setAntiAlias(true);
        mChartPaint.setStyle(Paint.Style.FILL);

        mShaderPaint = new Paint();
        mShaderPaint.setAntiAlias(true);
        mShaderPaint.setStyle(Paint.Style.FILL);

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setStrokeWidth(10f);

        mSpiltPaint = new Paint();
        mSpiltPaint.setAntiAlias(true);
        mSpiltPaint.setStyle(Paint.Style.FILL);
        mSpiltPaint.setStrokeWidth(SPILT_LINE);


    }

    /**
     * setData may run before layout, when getWidth() is 0. This call fills in the real geometry
     * once the view has a size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calcSpace(w, h);
    }

    /**
     * Example: w = 1000, 20 items, not home gives startX = 100, endX = 900 and itemWidth = 800 /
     * 20 = 40, so barWidth = 8.8 is raised to 10. In home mode itemWidth = 50 and barWidth = 11.
     * With no items, one slot spans the 80% width and itemHeight is 0.65h per unit.
     */
    private void calcSpace(int w, int h) {
        START = 0.1f;
        END = 0.9f;
        if (items != null && items.size() > 0) {
            if (isHome) {
                itemWidth = (float) w / items.size();
                startX = 0;
                endX = w;
            } else {
                itemWidth = (END - START) * w / items.size();
                startX = START * w;
                endX = END * w;
            }
            // With h = 400 and range 100: centerY = 300 and startY = 40. The top of the range maps
            // to 300 - 100 * 2.6 = 40, exactly startY, because 0.75 - 0.65 = 0.1.
            itemHeight = HEIGHT_VALUE * h / Math.abs(end - start);
            startY = START * h;
            endY = END * h;
            // The baseline sits at 75% of the height, leaving the band below it (HEIGHT_LABEL of
            // the height, plus the margin) for x labels.
            centerY = (END - HEIGHT_LABEL) * h;
            barWidth = itemWidth * BAR_WIDTH;
            if (barWidth < BAR_MIN) {
                barWidth = BAR_MIN;
            } else if (barWidth > BAR_MAX) {
                barWidth = BAR_MAX;
            }
        } else {
            itemHeight = HEIGHT_VALUE * h;
            itemWidth = (END - START) * w;
            startX = START * w;
            endX = w * END;
            startY = START * h;
            endY = END * h;
            centerY = (END - HEIGHT_LABEL) * h;
            barWidth = BAR_MIN;
        }
    }

    /**
     * Expects a value already offset by start. The absolute value makes a negative value draw
     * upward as well. Example with the numbers above: calcY(50) = 300 - 50 * 2.6 = 170, while
     * calcY(200) would be -220 and is clamped to 40.
     */
    protected float calcY(float value) {
        float y = centerY - Math.abs(value) * itemHeight;
        if (y < startY) {
            return startY;
        }

        return y;
    }

    /**
     * If the top of the range minus a 5 px gap would rise above startY, itemHeight is reduced by
     * startY / (end - start), and the new value is kept. Example: 300 - 260 - 5 = 35 < 40, so
     * itemHeight becomes 2.6 - 0.4 = 2.2, and on later calls 300 - 220 - 5 = 75 passes. Because
     * drawYLabel runs before drawBar, the bars in the same frame use the reduced scale until
     * calcSpace runs again.
     */
    protected float calcYLabel(float value) {
        if (centerY - Math.abs(end - start) * itemHeight - 5 < startY) {
            itemHeight = itemHeight - (startY / (end - start));
        }

        float y = centerY - Math.abs(value) * itemHeight;
        if (y < startY) {
            return startY;
        }

        return y;
    }

    /**
     * Example: startX = 100, itemWidth = 40, position 2 with shift 0.5 gives 100 + 2.5 * 40 = 200,
     * the slot centre. A shift of 0 gives the slot's left edge.
     */
    protected float calcX(int position, float shift) {
        return startX + (position + shift) * itemWidth;
    }

    protected float calcX(int position) {
        return calcX(position, 0.5f);
    }

    /**
     * Same centring as calcX, but with a caller-given slot width. The 24-label axis can therefore
     * be spaced evenly even when itemWidth holds a per-minute sleep width.
     */
    protected float calcXHR(int position, float hrWidth) {
        return startX + (position + 1 - 0.5f) * hrWidth;
    }

    /**
     * Measures leftwards from endX, so position 0 is the centre of the last slot.
     */
    protected float calcXEnd(int position) {
        return endX - (position + 1 - 0.5f) * itemWidth;
    }

    protected float calcXEnd(int position, float shift) {
        return endX - (position + shift) * itemWidth;
    }

    /**
     * Overload for float positions. The left edge is at x slots and the right edge at x + 1 slots.
     * An int argument paired with a boolean resolves here, so calcX(i, true) and calcX(i, false)
     * give the bounds of slot i.
     */
    protected float calcX(float x, boolean isLeft) {
        float shift = isLeft ? 0 : 1f;
        return startX + (x + shift) * itemWidth;
    }

    /**
     * Bars are drawn after the labels and the marker last, so the marker sits on top. drawYLabel
     * must run before drawBar because calcYLabel can shrink itemHeight, and the bars use that
     * value.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawXLabel(canvas);
        drawYLabel(canvas);
        drawBar(canvas);
        drawMoveLine(canvas);

    }

    /**
     * 绘制底部标签
     *
     * @param canvas
     */
    private void drawXLabel(Canvas canvas) {
        mPaint.setColor(textColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 10sp when the locale's display language name equals "português"; otherwise it is
        // 10sp only with exactly 12 labels, else 12sp.
        if (!getResources().getConfiguration().locale.getDisplayLanguage().equals("português")) {
            if (labels == null || labels.size() != 12) {
                mPaint.setTextSize(getTextSize(12));
            } else {
                mPaint.setTextSize(getTextSize(10));
            }
        } else {
            mPaint.setTextSize(getTextSize(10));
        }
        if (isDay()) {
            switch (flag) {
                // For the sleep day chart, the first item's value3 and value4 are minutes
                // formatted as HH:MM, e.g. 1390 becomes 23:10. They are drawn under the first and
                // last slot.
                case 1:
                    if (items != null && items.size() > 0) {
                        DataModel model = items.get(0);
                        String sleepBeginTime = StringUtil.format("%02d:%02d", ((int) model.getValue3()) / 60, ((int) model.getValue3()) % 60);
                        String sleepEndTime = StringUtil.format("%02d:%02d", ((int) model.getValue4()) / 60, ((int) model.getValue4()) % 60);
                        drawXCoordinateText(canvas, sleepBeginTime, calcX(0));
                        drawXCoordinateText(canvas, sleepEndTime, calcXEnd(0));
                    }
                    break;
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    // isDay guarantees 24 non-null labels here. They are spaced over 80% of the
                    // width, and only every sixth label plus the last one is drawn: indexes 0, 6,
                    // 12, 18 and 23.
                    int size2 = labels.size();
                    float xWidth = (END - START) * getWidth() / size2;
                    for (int i = 0; i < size2; i++) {
                        if ((i == size2 - 1) || i % 6 == 0) {
                            drawXCoordinateText(canvas, labels.get(i), calcXHR(i, xWidth));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (labels != null && labels.size() != 0) {
                int size = labels.size();
                // In this branch the label count is never 24. More than 24 labels draws indexes
                // where i % 5 == 2 (2, 7, 12, …); fewer than 24 draws every label.
                int everyDay = size > FLAG_DAY ? 0 : size == FLAG_DAY ? 1 : 2;
                for (int i = 0; i < size; i++) {
                    if ((everyDay == 0 && i % 5 == 2) || (everyDay == 1 && (i == size - 1 || i % 6 == 0)) || everyDay == 2) {
                        // Home mode ignores the label strings and draws fixed times. Index 0 shows
                        // 00:00 left-aligned at startX, the last index shows 24:00 right-aligned
                        // at endX, and index 5 shows 12:00 at mid-width. With 7 labels all three
                        // appear; with more than 24, index 5 fails the i % 5 == 2 filter, so 12:00
                        // is not drawn.
                        if (isHome) {
                            mPaint.setTextAlign(Paint.Align.CENTER);
                            if (i == 0 || i == size - 1) {
                                String text = StringUtil.format("%02d:%02d", i == 0 ? 0 : FLAG_DAY, 0);
                                if (i == 0) {
                                    mPaint.setTextAlign(Paint.Align.LEFT);
                                    drawXCoordinateText(canvas, text, startX, true);
                                } else {
                                    mPaint.setTextAlign(Paint.Align.RIGHT);
                                    drawXCoordinateText(canvas, text, endX, true);
                                }
                            } else {
                                if (i == 5) {
                                    drawXCoordinateText(canvas, StringUtil.format("%02d:%02d", 12, 0), getWidth() / 2.0f, true);
                                }
                            }
                        } else {
                            drawXCoordinateText(canvas, labels.get(i), calcX(i));
                        }
                    }
                }
            }
        }

    }

    /**
     * 绘制左侧Y轴标签
     *
     * @param canvas
     */
    private void drawYLabel(Canvas canvas) {
        // Home mode has no y axis. The value text is centred at 60% of the left margin (6% of the
        // width) and shifted down by half its height, so it sits level with its gridline.
        if (!isHome) {
            int[] values = getValues();
            if (values == null || values.length == 0) return;
            float spilt = getWidth() * START;
            float startSpi = getWidth() * START;
            float endSpi = getWidth() * END;
            mSpiltPaint.setColor(spiltColor);
            mSpiltPaint.setTextAlign(Paint.Align.CENTER);
            mSpiltPaint.setTextSize(getTextSize(12));
            // Alpha is shared Paint state: the dashes below set it to 60, so it is reset to full
            // opacity before the text each frame.
            mSpiltPaint.setAlpha(255);
            for (int i = 0; i < values.length; i++) {
                String text = String.valueOf(values[i]);
                canvas.drawText(text, spilt * 0.6f, calcYLabel(values[i] - start) + ViewUtil.getTextHeight(text, mSpiltPaint) / 2, mSpiltPaint);
            }

            mSpiltPaint.setTextAlign(Paint.Align.LEFT);
            mSpiltPaint.setAlpha(60);
            // 虚线：每20像素绘制一段12像素长的线
            do {
                // This local end shadows the field. The calls below still use the field start for
                // the value offset. The do-while draws at least one dash even on a zero-width
                // view. For w = 1000 the dashes start at 100, 120, … 880, giving 40 per gridline.
                float end = startSpi + 12;
                for (int i = 0; i < values.length; i++) {
                    canvas.drawLine(startSpi, calcY(values[i] - start), end, calcY(values[i] - start), mSpiltPaint);
                }
                startSpi += 20;
            } while (startSpi < endSpi);
        }
    }


    /**
     * 绘制分割线
     *
     * @param canvas
     */
    private void drawSpiltLine(Canvas canvas) {
        // Works like drawYLabel but uses 10sp text, 10 px dashes every 20 px, and calcY instead of
        // calcYLabel, so it never changes itemHeight. It leaves the paint's alpha as it finds it.
        if (!isHome) {
            int[] values = getValues();
            if (values == null || values.length == 0) return;
            float spilt = getWidth() * START;
            float startSpi = getWidth() * START;
            float endSpi = getWidth() * END;
            mSpiltPaint.setColor(spiltColor);
            mSpiltPaint.setTextAlign(Paint.Align.CENTER);
            mSpiltPaint.setTextSize(getTextSize(10));
            for (int i = 0; i < values.length; i++) {
                String text = String.valueOf(values[i]);
                canvas.drawText(text, spilt * 0.6f, calcY(values[i] - start) + ViewUtil.getTextHeight(text, mSpiltPaint) / 2, mSpiltPaint);
            }

            mSpiltPaint.setTextAlign(Paint.Align.LEFT);
            do {
                float end = startSpi + 10;
                for (int i = 0; i < values.length; i++) {
                    canvas.drawLine(startSpi, calcY(values[i] - start), end, calcY(values[i] - start), mSpiltPaint);
                }
                startSpi += 20;
            } while (startSpi < endSpi);
        }
    }

    /**
     * The marker position is clamped into startX..endX and written back, so the stored position
     * stays inside the plot. The marker is a gradient line plus the slide drawable at the bottom
     * edge. With 24 labels and flag 2, a white ring (radius 20) and a value-coloured dot (radius
     * 12) mark the hovered item's value, unless that value is 0.
     */
    private void drawMoveLine(Canvas canvas) {
        if (moveX != -1) {
            if (moveX < startX) {
                moveX = startX;
            }
            if (moveX > endX) {
                moveX = endX;
            }
            mLinePaint.setStrokeWidth(3f);
            mLinePaint.setColor(valueColor);
            drawLine(canvas, moveX);
            drawSlide(canvas, moveX, getHeight());

            if (isDay()) {
                if (isFunction(2)) {
                    if (mMoveItem != null && (int) mMoveItem.getValue1() != 0) {
                        mCirclePaint.setColor(Color.WHITE);
                        canvas.drawCircle(moveX, calcY(Math.abs((int) mMoveItem.getValue1() - start)), 20, mCirclePaint);
                        mCirclePaint.setColor(valueColor);
                        canvas.drawCircle(moveX, calcY(Math.abs((int) mMoveItem.getValue1() - start)), 12, mCirclePaint);
                    }
                }
            }
        }
    }

    /**
     * 绘制线
     *
     * @param canvas
     * @param moveX
     */
    private void drawLine(Canvas canvas, float moveX) {
        // A new shader is needed each call because it is anchored at moveX. The line runs from the
        // top of the view to three "aa" text heights below the baseline, into the label band,
        // fading endColor → startColor → endColor.
        Shader mShader = new LinearGradient(moveX, 0, moveX, centerY + ViewUtil.getTextHeight("aa", mLinePaint) * 3, new int[]{endColor, startColor, endColor},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.MIRROR);
        mLinePaint.setShader(mShader);
        canvas.drawLine(moveX, 0, moveX, centerY + ViewUtil.getTextHeight("aa", mLinePaint) * 3, mLinePaint);
    }

    /**
     * Gridline values per flag. For flag 0 the values depend on end with integer division: end =
     * 10000 gives 0, 5000, 10000, and end = 9999 gives 0, 4999, 9999. Flag 1 and unknown flags
     * return null, so no y labels are drawn. For flag 9 the fixed values pass through
     * TempChangeUtil when DataManager.isTempC() is false.
     */
    private int[] getValues() {
        switch (flag) {
            case 0:
                return new int[]{0, end / 2, end};
            case 2:
            case 3:
            case 8:
                return new int[]{0, 50, 100, 150, 200};
            case 4:
                return new int[]{0, 100, 200};
            case 5:
                return new int[]{80, 90, 100};
            case 6:
                return new int[]{0, 5, 10, 15};
            case 7:
                return new int[]{0, 35, 70, 100};
            case 9:
                if (DataManager.isTempC()) {
                    return new int[]{34, 37, 40, 43};
                }
                return new int[]{TempChangeUtil.temp2FahrenheitInt(34), TempChangeUtil.temp2FahrenheitInt(37), TempChangeUtil.temp2FahrenheitInt(40), TempChangeUtil.temp2FahrenheitInt(43)};
            default:
                return null;
        }
    }

    /**
     * 判断当前数据是否为24小时数据
     *
     * @return
     */
    private boolean isDay() {
        // A null label list counts as not a day.
        return labels != null && labels.size() == FLAG_DAY;

    }

    private boolean isFunction(int type) {
        return flag == type;

    }

    /**
     * Draws bgEmpty centred at 55% of the width, with its bottom edge at 75% of the height.
     */
    private void drawEmpty(Canvas canvas) {
        drawBitmap(canvas, bgEmpty, ((float) getWidth() * 11 / 20), ((float) getHeight() * 3 / 4));
    }

    private void drawSlide(Canvas canvas, float left, float height) {
        drawBitmap(canvas, slide, left, height);
    }

    /**
     * The drawable is converted to a bitmap on every call, then placed horizontally centred on
     * left with its bottom edge at height. A null drawable draws nothing.
     */
    private void drawBitmap(Canvas canvas, Drawable drawable, float left, float height) {
        if (drawable != null) {
            Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
            canvas.drawBitmap(bitmap, left - bitmap.getWidth() / 2.0f, height - bitmap.getHeight(), mLinePaint);
        }
    }

    private void drawBar(Canvas canvas) {
        // Bars are thick lines, so the stroke width is the bar width and mPaint's stroke cap
        // shapes the bar ends.
        mPaint.setStrokeWidth(isHome ? barWidth * 1.5f : barWidth);
        if (isDay()) {
            // The 24-label sleep and heart-rate charts replace the per-item bars entirely. Any
            // other 24-label flag falls through to the normal per-slot bars.
            if (isFunction(1) || isFunction(2)) {
                switch (flag) {
                    case 1:
                        drawSleepChart(canvas);
                        break;
                    case 2:
                        draw24HourHRChart(canvas);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        // Each slot gets the full-height grey track first, then its value bar on top.
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < items.size(); i++) {
                drawDefBar(canvas, i);
                if (size > i) {
                    DataModel model = items.get(i);
                    switch (flag) {
                        case 1:
                            drawSleep(canvas, model, i);
                            break;
                        case 0:
                            drawStep(canvas, model, i);
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            drawCommon(canvas, model, i);
                            break;
                    }
                }
            }
        }
    }

    /**
     * 绘制24小时心率
     *
     * @param canvas
     */
    private void draw24HourHRChart(Canvas canvas) {
        // With one item, calcX(0) and calcXEnd(0) both land at the centre of the single slot, and
        // a dot is drawn at mid-width at the item's value.
        float chartStrokeWidth = getTextSize(1.5f);
        mPaint.setColor(valueColor);
        mPaint.setStrokeWidth(chartStrokeWidth);

        path.reset();
        int size = items.size();
        if (size == 1) {
            path.moveTo(calcX(0), centerY);
            DataModel model = items.get(0);
            path.lineTo(calcX(0), calcY((int) model.getValue1() - start));
            path.lineTo(calcXEnd(0), calcY((int) model.getValue1() - start));
            path.lineTo(calcXEnd(0), centerY);
            canvas.drawCircle(getWidth() / 2.0f, calcY((int) model.getValue1() - start), chartStrokeWidth * 0.5f, mPaint);
        } else {
            // Zero values are skipped: every nonzero point gets a dot and a line from the previous
            // nonzero point, so gaps are bridged. Example [0, 70, 0, 80]: the path rises from the
            // baseline under slot 1 to slot 1's value, runs to slot 3's value, then drops to the
            // baseline. If every value is 0, the path stays empty and the fill draws nothing.
            int preIndex = -1;
            for (int i = 0; i < items.size(); i++) {
                DataModel model = items.get(i);
                if ((int) model.getValue1() != 0) {
                    if (preIndex == -1) {
                        path.moveTo(calcX(i), centerY);
                    }
                    path.lineTo(calcX(i), calcY((int) model.getValue1() - start));
                    canvas.drawCircle(calcX(i), calcY((int) model.getValue1() - start), chartStrokeWidth * 0.5f, mPaint);
                    if (preIndex != -1) {
                        DataModel model2 = items.get(preIndex);
                        canvas.drawLine(calcX(preIndex), calcY((int) model2.getValue1() - start),
                                calcX(i), calcY((int) model.getValue1() - start), mPaint);
                    }
                    preIndex = i;
                }
            }
            if (preIndex != -1) {
                path.lineTo(calcX(preIndex), centerY);
            }


        }

        // Closing the path returns along the baseline, so the fill covers the area under the line.
        // The fill gradient runs from startColor at startY to endColor at the baseline.
        path.close();
        Shader mShader = new LinearGradient(startX, startY, startX, centerY, startColor, endColor,
                Shader.TileMode.MIRROR);
        mShaderPaint.setShader(mShader);
        canvas.drawPath(path, mShaderPaint);

    }

    /**
     * 绘制睡眠图表
     *
     * @param canvas
     */
    private void drawSleepChart(Canvas canvas) {
        // value1 of each item is a length, and the segments share the 80% width in proportion.
        // Example w = 1000 with [60, 120, 30]: total 210 gives about 3.81 px per unit, so the
        // segments are about 229, 457 and 114 px wide.
        int totalLength = 0;
        for (DataModel model : items) {
            totalLength += (int) model.getValue1();
        }
        if (totalLength > 0) {
            itemWidth = (END - START) * getWidth() / totalLength;
            // The top edge of every segment is startX × SLEEP_AWAKE, i.e. 6% of the view width
            // when not home. The local startX shadows the field and advances segment by segment.
            float sleepAwakeHeight = startX * SLEEP_AWAKE;
            float startX = this.startX;
            for (int i = 0; i < items.size(); i++) {
                DataModel model = items.get(i);
                float endX = startX + ((int) model.getValue1()) * itemWidth;
                mChartPaint.setStrokeWidth(((int) model.getValue1()) * itemWidth);
                // value2 picks the colour: 0, 1 or 2. Any other value leaves that stretch empty
                // but still advances x. The ±0.15 px overlap hides hairline seams between adjacent
                // rectangles.
                switch ((int) model.getValue2()) {
                    case 0:
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_awake));
                        canvas.drawRect(startX - 0.15f, sleepAwakeHeight, endX + 0.15f, centerY, mChartPaint);
                        break;
                    case 1:
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                        canvas.drawRect(startX - 0.15f, sleepAwakeHeight, endX + 0.15f, centerY, mChartPaint);
                        break;
                    case 2:
                        mChartPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                        canvas.drawRect(startX - 0.15f, sleepAwakeHeight, endX + 0.15f, centerY, mChartPaint);
                        break;
                }
                startX = endX;
            }
        } else {
            // When every length is zero (or the sum is not positive), a no-data string is centred
            // in the view instead.
            String text = getResources().getString(R.string.homePage_detail_sleepType_noData);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(getTextSize(15));
            canvas.drawText(text, getWidth() / 2.0f, getHeight() / 2.0f, mPaint);
        }
    }

    /**
     * 绘制默认柱子
     *
     * @param canvas
     * @param position
     */
    private void drawDefBar(Canvas canvas, int position) {
        // The track uses bgColor and runs from startY to the baseline at the slot centre, so every
        // slot shows a full-height background bar.
        mPaint.setColor(bgColor);
        canvas.drawLine(calcX(position), startY, calcX(position), centerY, mPaint);
    }

    /**
     * 绘制通用(心率、血氧)
     *
     * @param canvas
     * @param model
     * @param position
     */
    private void drawCommon(Canvas canvas, DataModel model, int position) {
        // value1 is the top and value2 the bottom of a floating bar; a value2 of 0 anchors the bar
        // at the baseline. Example: start = 40, value1 = 120, value2 = 60 draws from calcY(80) to
        // calcY(20). The type of value1 decides whether both values are cast to float or to int.
        if (model.getValue1() instanceof Float) {
            if ((float) model.getValue1() > 0 || (float) model.getValue2() > 0) {
                mPaint.setColor(valueColor);
                // For flag 9 with isTempC false, both values are converted with temp2Fahrenheit
                // before start is subtracted.
                if (flag == 9 && !DataManager.isTempC()) {
                    canvas.drawLine(calcX(position), calcY((int) (TempChangeUtil.temp2Fahrenheit((float) model.getValue1()) - start)), calcX(position),
                            (float) model.getValue2() == 0 ? centerY : calcY((int) TempChangeUtil.temp2Fahrenheit((float) model.getValue2()) - start), mPaint);
                } else {
                    canvas.drawLine(calcX(position), calcY((float) model.getValue1() - start), calcX(position),
                            (float) model.getValue2() == 0 ? centerY : calcY((float) model.getValue2() - start), mPaint);

                }

            }
        } else {
            if ((int) model.getValue1() > 0 || (int) model.getValue2() > 0) {
                mPaint.setColor(valueColor);
                canvas.drawLine(calcX(position), calcY((int) model.getValue1() - start), calcX(position),
                        (int) model.getValue2() == 0 ? centerY : calcY((int) model.getValue2() - start), mPaint);

            }
        }

    }

    /**
     * 绘制睡眠数据
     *
     * @param canvas
     * @param model
     * @param position
     */
    private void drawSleep(Canvas canvas, DataModel model, int position) {
        // Stacks the three parts upward without subtracting start: value2 from the baseline, then
        // value3, then value4. Example: value2 = 120, value3 = 200, value4 = 30 spans 0–120,
        // 120–320 and 320–350 in data units. Nothing is drawn unless value1 is positive.
        if ((int) model.getValue1() > 0) {
            if ((int) model.getValue2() > 0) {
                //绘制深睡
                mPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), centerY, calcX(position), calcY((int) model.getValue2()), mPaint);
            }
            if ((int) model.getValue3() > 0) {
                //绘制浅睡
                mPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), calcY((int) model.getValue2()), calcX(position), calcY((int) model.getValue2() + (int) model.getValue3()), mPaint);

                if ((int) model.getValue2() > 0) {
                    //绘制深睡
                    mPaint.setColor(getResources().getColor(R.color.color_sleep_deep));
                    // mPaint's stroke cap is shared state, so the BUTT cap set here stays for
                    // later draws with mPaint (such as the next slot's grey track) until another
                    // cap is set.
                    mPaint.setStrokeCap(Paint.Cap.BUTT);
                    canvas.drawLine(calcX(position), calcY((int) model.getValue2()), calcX(position), calcY((int) model.getValue2()), mPaint);
                }
            }
            if ((int) model.getValue4() > 0) {
                //绘制清醒
                mPaint.setColor(getResources().getColor(R.color.color_sleep_awake));
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawLine(calcX(position), calcY((int) model.getValue2() + (int) model.getValue3()), calcX(position), calcY((int) model.getValue2() + (int) model.getValue3() + (int) model.getValue4()), mPaint);


                if ((int) model.getValue3() > 0) {
                    //绘制浅睡
                    mPaint.setColor(getResources().getColor(R.color.color_sleep_light));
                    mPaint.setStrokeCap(Paint.Cap.BUTT);
                    canvas.drawLine(calcX(position), calcY((int) model.getValue2() + (int) model.getValue3()), calcX(position), calcY((int) model.getValue2() + (int) model.getValue3()), mPaint);

                }
            }
        }

    }

    /**
     * 绘制步数
     *
     * @param canvas
     * @param model
     * @param position
     */
    private void drawStep(Canvas canvas, DataModel model, int position) {
        // Draws from the baseline up to value1 without subtracting start. Values of 0 or below
        // draw nothing beyond the grey track.
        if ((int) model.getValue1() > 0) {
            mPaint.setColor(valueColor);
            canvas.drawLine(calcX(position), centerY, calcX(position), calcY((int) model.getValue1()), mPaint);
        }
    }

    /**
     * 绘制底部标签
     *
     * @param canvas
     * @param text
     * @param left
     * @param isHome
     */
    private void drawXCoordinateText(Canvas canvas, String text, float left, boolean isHome) {
        // Home labels sit 2.1 text heights below the baseline. Other labels sit an eighth of the
        // baseline height lower, e.g. centerY = 300 puts them at 337.5.
        if (isHome) {
            canvas.drawText(text, left, centerY + ViewUtil.getTextHeight(text, mPaint) * 2.1f, mPaint);
        } else {
            canvas.drawText(text, left, centerY + centerY / 8, mPaint);
        }
    }

    private void drawXCoordinateText(Canvas canvas, String text, float left) {
        drawXCoordinateText(canvas, text, left, false);
    }

    /**
     * Any marker from earlier data is cleared. The lists are stored as given and read on each draw
     * and touch. For 24-label sleep data, itemWidth is then turned into px per length unit.
     * Example w = 1000 with a total of 480 gives 800 / 480 ≈ 1.67 px.
     */
    public void setData(int flag, List<DataModel> items, List<String> labels) {

        this.moveX = -1;
        this.mMoveItem = null;
        this.flag = flag;
        this.items = items;
        this.labels = labels;
        calcSpace(getWidth(), getHeight());

        if (flag == 1) {
            if (isDay()) {
                int totalLength = 0;
                if (items != null && items.size() > 0) {
                    for (DataModel model : items) {
                        totalLength += (int) model.getValue1();
                    }
                    if (totalLength > 0) {
                        itemWidth = (END - START) * getWidth() / totalLength;
                    } else {
                        itemWidth = (END - START) * getWidth();
                    }
                } else {
                    itemWidth = (END - START) * getWidth();
                }

            }
        }

        invalidate();
    }

    /**
     * Note the argument order: end comes before start.
     */
    public void setData(int end, int start, int flag, List<DataModel> items, List<String> labels) {
        this.end = end;
        this.start = start;
        setData(flag, items, labels);
    }

    /**
     * The range starts at 0, and for flags 0 and 1 end is raised to cover the largest value1.
     */
    public void setData(int end, int flag, List<DataModel> items, List<String> labels) {
        end = calcMax(end, flag, items);
        setData(end, 0, flag, items, labels);
    }

    /**
     * Only raises end. Example: end 8000 with value1 values 5000 and 12000 returns 12000. Other
     * flags, or null or empty lists, return end unchanged.
     */
    private int calcMax(int end, int flag, List<DataModel> items) {
        if (flag == 0 || flag == 1) {
            if (items != null && items.size() > 0) {
                for (DataModel model : items) {
                    if ((int) model.getValue1() > end) {
                        end = (int) model.getValue1();
                    }
                }
            }
        }
        return end;
    }

    /**
     * A holder for a timestamp and four generic values. The chart casts them to int or float, so
     * they must be Integer or Float. For flags 2–9, value1/value2 are a bar's top and bottom. For
     * the 24-label sleep chart, value1 is a length, value2 a stage from 0 to 2, and the first
     * item's value3/value4 are the start/end minutes. Otherwise for flag 1, value2–value4 are
     * stacked lengths, and for flag 0 value1 is the bar height.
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
    }


    /**
     * May be null; each use of callBack is null-checked.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isSpilt) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops a scrolling parent from taking over the drag, and tells the listener
                    // that scrolling is off. ACTION_DOWN does not move the marker; it appears on
                    // the first move past the threshold.
                    getParent().requestDisallowInterceptTouchEvent(true);


                    if (callBack != null) callBack.onScrollingEnabled(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(moveX - event.getX()) > moveSpace) {
                        moveX = event.getX();
                    } else {
                        return true;
                    }
                    if (items != null && items.size() > 0) {
                        // For the 24-label sleep chart, walks the running total of lengths to find
                        // the segment containing moveX and reports that item. mMoveItem is not
                        // updated in this branch.
                        if (isFunction(1) && isDay()) {
                            float tempTotal = 0;
                            for (int i = 0; i < items.size(); i++) {
                                DataModel model = items.get(i);
                                float value1 = model.getValue1() instanceof Float ? (float) model.getValue1() : (int) model.getValue1();
                                value1 += tempTotal;
                                this.bgLeft = calcX(tempTotal, true);
                                this.bgRight = calcX(value1, false);
                                if (moveX >= bgLeft && moveX <= bgRight) {
                                    DataModel item = items.get(i);
                                    if (callBack != null) callBack.onResult(item);
                                    break;
                                }
                                tempTotal += model.getValue1() instanceof Float ? (float) model.getValue1() : (int) model.getValue1();

                            }

                        } else {
                            // Slot i spans startX + i*itemWidth to startX + (i+1)*itemWidth.
                            // mMoveItem is cleared on each miss and set on the first hit. After
                            // the loop, bgLeft/bgRight hold the hit slot or the last slot tested.
                            for (int i = 0; i < items.size(); i++) {
                                this.bgLeft = calcX(i, true);
                                this.bgRight = calcX(i, false);
                                if (moveX >= bgLeft && moveX <= bgRight) {
                                    DataModel item = items.get(i);
                                    mMoveItem = items.get(i);
                                    if (callBack != null) callBack.onResult(item);
                                    break;
                                } else {
                                    mMoveItem = null;
                                }
                            }
                        }
                    }

                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);

                    // On release, a sleep-chart marker outside the plot snaps to startX or endX.
                    // Any other chart snaps to the first or last slot centre, or to the centre of
                    // the slot found while moving. Example: startX = 100, itemWidth = 40, finger
                    // at 215 falls in 180..220, so the marker settles at 200.
                    if (isFunction(1) && isDay()) {
                        if (moveX <= startX) {
                            moveX = calcX(0, 0);
                        } else if (moveX >= endX) {
                            moveX = calcXEnd(0, 0);
                        }

                    } else {
                        if (moveX <= startX) {
                            moveX = calcX(0);
                        } else if (moveX >= endX) {
                            moveX = calcXEnd(0);
                        } else {
                            moveX = Math.abs(bgLeft + bgRight) / 2;
                        }
                    }
                    if (callBack != null) callBack.onScrollingEnabled(true);
                    invalidate();
                    break;
                // Cancel gives scrolling back to the parent and the listener but leaves the marker
                // where it was, without a redraw.
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (callBack != null) callBack.onScrollingEnabled(true);
                    break;

            }
            // Every event is consumed while isSpilt is set, so the view keeps receiving the rest
            // of the drag.
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }


    /**
     * Converts sp to px with the display metrics, using the system resources when there is no
     * context. Example: 12sp at a text scale of 3 gives 36 px.
     */
    private float getTextSize(float size) {
        Context c = getContext();
        Resources r;
        if (c == null) r = Resources.getSystem();
        else r = c.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, r.getDisplayMetrics());
    }


    /**
     * The colour setters do not invalidate; new colours show at the next redraw. startColor and
     * endColor feed the marker line and the heart-rate fill gradients.
     */
    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
    }
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }
    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }
    /**
     * onResult receives the item under the marker during a drag. onScrollingEnabled gets false on
     * touch down and true on release or cancel.
     */
    public interface CallBack {
        void onResult(DataModel model);

        void onScrollingEnabled(boolean scrolling);
    }

}
