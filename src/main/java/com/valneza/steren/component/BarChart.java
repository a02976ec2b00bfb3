/*
 * Draws a row of count rounded vertical bars. Each bar is a full-height track, optionally overlaid
 * with a value segment spanning a model's min to max on a vertical scale from start to end, plus a
 * draggable vertical cursor line. onSizeChanged, setData and setConfig all recompute the slot
 * width and pixels per scale unit through calcSpace, and onDraw relies on those values. Touch
 * moves the cursor, reports the touched slot's max and min through the callback, and on release
 * snaps the line to that slot's centre.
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

import java.util.List;

/**
 * description: 柱状图
 */
public class BarChart extends View {

    private Paint mPaint;
    private int bgColor, valueColor;
    //开始、结束、间隔个数,moveX移动距离，moveSpace允许范围值
    private int start, end, count;
    /**
     * A moveX of -1 means there is no cursor yet, so drawMoveLine skips drawing until a drag sets
     * it. moveSpace is the horizontal travel in pixels a move must exceed before it is handled.
     */
    private float moveX = -1, moveSpace = 5;
    //画笔宽度
    private float itemWidth;
    //宽、高
    private float spaceWidth, spaceHeight;

    /**
     * widthStart and widthEnd are the horizontal drag bounds, refreshed on each ACTION_DOWN, and
     * drawMoveLine clamps the cursor to them.
     */
    private float widthStart, widthEnd;
    private float widthScale;//单体控件范围
    /**
     * These hold the slot bounds from the last handled move, so ACTION_UP can centre the line in
     * that slot.
     */
    private float bgLeft, bgRight;//单体控件范围


    /**
     * 动态数据
     */
    private List<DataModel> dataModels;

    /**
     * 回调
     */
    private CustomLayoutCallBack callBack;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indexes: 0 is the track colour, 4 the value colour, 3 the scale start, 2 the
        // scale end and 1 the slot count, each falling back to the given default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_bar);
        bgColor = ta.getColor(0, Color.parseColor("#EDEDED"));
        valueColor = ta.getColor(4, Color.parseColor("#333333"));

        start = ta.getInteger(3, 0);
        end = ta.getInteger(2, 100);
        count = ta.getInteger(1, 10);
        ta.recycle();

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        calcSpace(w, h);
    }

    /**
     * spaceWidth is one slot's width and spaceHeight is pixels per scale unit. For example, w 300
     * with count 10 gives 30 px slots, and h 200 with start 0 and end 100 gives 2 px per unit. A
     * count of 0, or start equal to end, makes these float divisions give infinity rather than
     * throw.
     */
    private void calcSpace(int w, int h) {
        //数量
        spaceWidth = w * 1.0f / count;
        //数值
        spaceHeight = h * 1.0f / Math.abs(start - end);

        //线宽
        itemWidth = spaceWidth * 0.15f;
        // itemWidth acts as a half-width, since bars span the slot centre plus and minus
        // itemWidth. A 30 px slot gives 4.5, so a 9 px bar, and the cap of 8 limits bars to 16 px.
        if (itemWidth > 8)
            itemWidth = 8;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //bg,左右padding自行设置
        float height = 1.0f * getHeight();

        // The loop draws tracks for all count slots even without data, and slots past the end of
        // the list get only the track.
        int dataSize = dataModels != null ? dataModels.size() : 0;
        for (int i = 0; i < count; i++) {
            // These locals shadow the scale fields and hold the bar's left and right x, so the
            // scale end is reached through this.end below.
            float start = i * spaceWidth + spaceWidth / 2.0f - itemWidth;
            float end = i * spaceWidth + spaceWidth / 2.0f + itemWidth;

            //default背景色
            mPaint.setColor(bgColor);
            drawBar(canvas, start, 0, end, height, mPaint);
            //参数色
            mPaint.setColor(valueColor);
            if (dataSize > i) {
                DataModel model = dataModels.get(i);
                // A model with max 0 or less draws no value segment. With start 0, end 100 and 2
                // px per unit, max 80 and min 20 give a segment from y 40 to y 160, because y is
                // measured down from the scale end.
                if (model != null && model.max > 0)
                    drawBar(canvas, start, calcY(Math.abs(this.end - model.max)), end, calcY(Math.abs(this.end - model.min)), mPaint);
            }
        }

        //绘制移动线，双向移动
        drawMoveLine(canvas);
    }

    /**
     * draw bar
     *
     * @param canvas
     * @param start
     * @param startY
     * @param end
     * @param endY
     * @param paint
     */
    private void drawBar(Canvas canvas, float start, float startY, float end, float endY, Paint paint) {
        // Both ends are capped with circles of half the bar width, and the rectangle runs between
        // the two circle centres, each inset by radius from its end.
        float radius = Math.abs(start - end) / 2.0f;
        float x = Math.abs(start + end) / 2.0f;
        float y = startY + radius;

        float y1 = endY - radius;
        // If the span is shorter than one diameter, the top centre is moved down to the bottom
        // one, so a tiny range still draws a full round dot.
        if (y > y1)
            y = y1;

        if (y1 < radius)
            y1 = radius;

        canvas.drawCircle(x, y, radius, mPaint);
        canvas.drawCircle(x, y1, radius, mPaint);
        canvas.drawRect(start, y, end, y1, paint);
    }

    /**
     * Converts a distance in scale units below end into a y offset from the top of the view.
     */
    private float calcY(int value) {
        return value * spaceHeight;
    }

    private void drawMoveLine(Canvas canvas) {
        if (moveX != -1) {
            if (moveX < widthStart)
                moveX = widthStart;
            if (moveX > widthEnd)
                moveX = widthEnd;

            //draw line
            mPaint.setStrokeWidth(2);
            mPaint.setColor(valueColor);
            canvas.drawLine(moveX, 0, moveX, 1.0f * getHeight(), mPaint);
        }
    }

    /**
     * 设置数据
     *
     * @param count
     * @param dataModels
     */
    public void setData(int count, List<DataModel> dataModels) {
        // The new count only takes effect once calcSpace rescales the slots. Before layout,
        // getWidth and getHeight are 0, so sizes stay zero until onSizeChanged runs.
        this.count = count;
        this.dataModels = dataModels;

        //适应
        calcSpace(getWidth(), getHeight());
        // postInvalidate may be called from a non-UI thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * 设置数据
     *
     * @param dataModels
     */
    public void setData(List<DataModel> dataModels) {
        // This overload always uses 10 slots, overriding any count set in XML.
        setData(10, dataModels);
    }

    /**
     * 设置基本参数
     *
     * @param valueColor
     * @param start
     * @param end
     */
    public void setConfig(int valueColor, int start, int end) {
        this.valueColor = valueColor;
        this.start = start;
        this.end = end;
        // spaceHeight depends on start and end, so the scale must be recomputed before redrawing.
        calcSpace(getWidth(), getHeight());
        postInvalidate();
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Bounds are refreshed on every touch-down so the current view width is used,
                // which makes widthScale equal spaceWidth for the current count.
                widthStart = 0;
                widthEnd = 1.0f * getWidth();
                widthScale = Math.abs(widthEnd - widthStart) / count;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves of at most moveSpace pixels from the last cursor position are skipped
                // without a redraw.
                if (Math.abs(moveX - event.getX()) > moveSpace) {
                    moveX = event.getX();
                    //move line
                    for (int i = 0; i < count; i++) {
                        bgLeft = widthStart + i * widthScale;
                        bgRight = widthStart + (i + 1) * widthScale;

                        // Neighbouring slots share an edge, so an x exactly on a boundary matches
                        // the lower index and the loop stops there.
                        if (moveX >= bgLeft && moveX <= bgRight) {
                            int max = 0, min = 0;
                            int index = i;
                            // With no data, dataSize becomes -1, so every slot takes the empty
                            // branch. A slot past the list, or a null model, reports 0 and 0 to
                            // the callback.
                            int dataSize = dataModels != null && dataModels.size() > 0 ? dataModels.size() : -1;
                            if (index >= dataSize) {
                                if (callBack != null)
                                    callBack.onResult(0, 0, "", "");
                            } else {
                                DataModel model = dataModels.get(index);
                                if (model != null) {
                                    max = model.max;
                                    min = model.min;
                                }
                                if (callBack != null)
                                    callBack.onResult(max, min, "", "");
                            }
                            //数据展示
                            break;
                        }
                    }

                    postInvalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // bgLeft and bgRight are the slot matched by the last handled move, or the last
                // slot scanned if none matched. With 30 px slots, slot 2 snaps the line to x 75.
                if (moveX >= bgLeft && moveX <= bgRight) {
                    //centre line
                    moveX = Math.abs(bgLeft + bgRight) / 2.0f;
                    postInvalidate();
                }
                break;
        }

        // Returning true claims the whole gesture, so move and up events keep arriving at this
        // view.
        return true;
    }

    /**
     * Holds one slot's range in scale units. onDraw treats max as the segment top and min as its
     * bottom, and skips models whose max is 0 or less.
     */
    public static class DataModel {
        public DataModel(int max, int min) {
            this.max = max;
            this.min = min;
        }

        public int max, min;

    }

}
