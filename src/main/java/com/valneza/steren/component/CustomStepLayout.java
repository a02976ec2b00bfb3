/*
 * Draws a column chart of rounded vertical bars, one per label, each spanning a data model's min
 * to max on top of a grey track, with sparse labels under the columns. setData sets the column
 * count, the top of the scale and the data, then derives all geometry from the current view size
 * through calcSpace, and onDraw reads that geometry. When isSpilt is set, dragging a finger draws
 * a vertical marker line, reports the max, min, label and title of the column under it through
 * CustomLayoutCallBack, and on release snaps the marker to that column's center. A dashed target
 * line is also drawn in that mode.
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
import com.valneza.steren.util.ViewUtil;

import java.util.List;

/**
 * Discribe: 自定义步数布局
 **/
public class CustomStepLayout extends View {

    protected static final float HEIGHT_VALUE = 0.6f;   //步数区域的高度比重
    protected static final float HEIGHT_LABEL = 0.2f;   //标签文字区域的高度比重
    protected static final float HEIGHT_START = 0.1f;   //起始Y坐标偏移比重
    protected static final float HEIGHT_END = 0.7f;     //结束Y坐标偏移比重

    private int count = 7;      //统计的天数
    private float itemWidth;    //每个柱子的宽度

    private int start, end;                 //Y轴开始和结束的值

    private float textSize;                 //文字大小
    private float barWidth;                 //标记点的大小
    private int bgColor, valueColor, textColor;  //控件背景、值和文字颜色

    private float spaceWidth, spaceHeight;            //每个列的宽度,每个阶梯的高度
    protected float defStartY;  //起始Y坐标
    protected float defEndY;    //结束Y坐标
    private float labelHeight;  //标签区域的高度

    private Paint mPaint;
    private Paint mLinePaint;
    private boolean isSpilt = false; //是否显示手指滑动的效果

    private int target;   //目标值
    private List<String> labels;
    private List<String> titles;
    private DataModel[] dataModels;

    /**
     * -1 means no marker: drawMoveLine draws nothing, and setData resets it so new data starts
     * without one.
     */
    private float moveX = -1;
    private float moveSpace = 5;
    /**
     * Bounds of the column last checked during a move; ACTION_UP snaps the marker to their
     * midpoint.
     */
    private float bgLeft;
    private float bgRight;
    private float widthStart;
    private float widthEnd;
    /**
     * Column width for hit testing, recomputed on every ACTION_DOWN, so a drag uses the geometry
     * current when the touch began.
     */
    private float widthScale;

    private CustomLayoutCallBack callBack;

    public CustomStepLayout(Context context) {
        this(context, null);
    }

    public CustomStepLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStepLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run before initPaint, since the paint takes its text size and stroke
        // width from the attributes read there.
        initViews(context, attrs);
        initPaint();
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_step);
        bgColor = ta.getColor(R.styleable.custom_step_bgColor, Color.parseColor("#EDEDED"));
        valueColor = ta.getColor(R.styleable.custom_step_valueColor, Color.parseColor("#333333"));
        textColor = ta.getColor(R.styleable.custom_step_textColor, Color.parseColor("#333333"));
        start = ta.getInteger(R.styleable.custom_step_start, 0);
        end = ta.getInteger(R.styleable.custom_step_end, 100);
        textSize = ta.getDimension(R.styleable.custom_step_textSize, 30);
        barWidth = ta.getDimension(R.styleable.custom_step_barWidth, 20);
        isSpilt = ta.getBoolean(R.styleable.custom_step_isSpilt, false);

        ta.recycle();

    }


    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeWidth(barWidth);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // A round cap with stroke width barWidth turns each drawLine call into a pill-shaped bar;
        // the caps reach half the stroke past both ends.
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
    }

    //计算柱状图及步数分割线部分适应屏幕尺寸所占最小屏幕范围
    private void calcSpace(int viewWidth, int viewHeight) {

        // Example: a 700 x 500 view with 7 columns and a 0 to 10000 range gives spaceWidth 100,
        // itemWidth 15 (capped at barWidth), spaceHeight 500 * 0.6 / 10000 = 0.03 px per step,
        // defStartY 50 and defEndY 350.
        widthEnd = viewWidth * 1.0f;
        widthStart = 0;
        spaceWidth = widthEnd / count;
        spaceHeight = viewHeight * HEIGHT_VALUE / Math.abs(start - end);
        labelHeight = viewHeight * HEIGHT_LABEL;
        itemWidth = spaceWidth * 0.15f;
        if (itemWidth > barWidth)
            itemWidth = barWidth;
        defStartY = viewHeight * HEIGHT_START;
        defEndY = viewHeight * HEIGHT_END;

    }

    /**
     * Turns a raw value into a pixel height above defEndY by plain scaling; with spaceHeight 0.03,
     * a value of 5000 gives 150 px.
     */
    protected float calcY(int value) {
        return value * spaceHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // dataModels may be null or shorter than count; columns without an entry keep only the
        // grey track.
        int dataLen = dataModels != null ? dataModels.length : 0;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(bgColor);
            // Each bar sits at its column's center: with spaceWidth 100, column 2 is drawn at x =
            // 250.
            float startX = (i + 0.5f) * spaceWidth;

            // The grey track always spans defStartY to defEndY and is drawn first, so the value
            // bar paints over it.
            drawLine(canvas, startX, defEndY, defStartY, mPaint);

            //数据有效
            if (dataLen > i) {
                DataModel model = dataModels[i];
                // Only models with a positive max get a value bar, running from min up to max
                // measured upward from defEndY.
                if (model != null && model.max > 0) {
                    float endY = defEndY - calcY(model.min);
                    float startY = defEndY - calcY(model.max);
                    //y轴所占高度大于原是设定高度，为美观重设置为默认值
                    if (startY < defStartY) {
                        startY = defStartY;
                    }
                    mPaint.setColor(valueColor);
                    drawLine(canvas, startX, endY, startY, mPaint);
                }
            }
            mPaint.setColor(textColor);
            // Label placement depends on the column count. With 24 columns, labels appear at 0, 6,
            // 12, 18 and 23, with the first left-aligned and the last right-aligned so they stay
            // inside the view.
            switch (count) {
                case 7:
                case 12:
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    break;
                case 24:
                    if (i == 0) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else if (i == 23) {
                        mPaint.setTextAlign(Paint.Align.RIGHT);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (i % 6 == 0 || i == 23) {
                        drawText(canvas, labels.get(i), i);
                    }
                    break;
                // Any other count labels every fifth column from index 2; for 30 columns that is
                // 2, 7, 12, 17, 22 and 27.
                default:
                    if (i == 0) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (i % 5 == 2) {
                        drawText(canvas, labels.get(i), i);
                    }
                    break;
            }
        }
        // drawMoveLine runs before drawTargetLine. The target line leaves alpha 100 on mLinePaint,
        // and the setColor in drawMoveLine resets the alpha from valueColor for the next frame's
        // marker.
        if (isSpilt) {
            drawMoveLine(canvas);
            drawTargetLine(canvas);
        }
    }

    private void drawLine(Canvas canvas, float startX, float startY, float endY, Paint paint) {
        canvas.drawLine(startX, startY, startX, endY, mPaint);
    }

    private void drawText(Canvas canvas, String text, int i) {
        //绘制日期
        canvas.drawText(text, (i + 0.5f) * spaceWidth, getHeight() - labelHeight + ViewUtil.getTextHeight(text, mPaint) / 2.0f, mPaint);
    }

    private void drawMoveLine(Canvas canvas) {
        // The marker is clamped to the chart width, so a drag past either edge holds it at that
        // edge.
        if (moveX != -1) {
            if (moveX < widthStart) {
                moveX = widthStart;
            }
            if (moveX > widthEnd) {
                moveX = widthEnd;
            }
            mLinePaint.setStrokeWidth(2);
            mLinePaint.setColor(valueColor);
            // The marker stops at 90% of the view height.
            canvas.drawLine(moveX, 0, moveX, getHeight() * 0.9f, mLinePaint);
        }
    }

    private void drawTargetLine(Canvas canvas) {
        // No target line is drawn when target is zero or negative, or when there are 12 columns.
        if (target > 0 && count != 12) {
            float y = defEndY - calcY(target);
            mLinePaint.setColor(textColor);
            mLinePaint.setAlpha(100);
            // Dashes are 10 px long every 20 px from x = 0, so segments cover 0-10, 20-30 and so
            // on, stopping once the next start reaches widthEnd.
            for (float startX = 0, endX = 0; startX < widthEnd && endX < widthEnd; ) {
                endX += 20;
                canvas.drawLine(startX, y, startX + 10, y, mLinePaint);
                startX = endX;
                if (startX >= widthEnd || endX >= widthEnd) {
                    break;
                }
            }
        }
    }


    public void setData(int dispMax, int target, List<String> labels, List<String> titles, DataModel[] dataModels) {
        moveX = -1;
        // The scale top grows to include the target, so a target above all data still lies inside
        // the range; start is kept from the attributes or setConfig.
        end = Math.max(dispMax, target);
        this.target = target;
        // The column count comes from labels, so labels must be non-null, and titles needs at
        // least as many entries for touch handling.
        this.count = labels.size();
        this.dataModels = dataModels;
        this.labels = labels;
        this.titles = titles;
        // Geometry uses the current size, so this call must come after layout; before that, width
        // and height are zero and so is every derived size.
        calcSpace(getWidth(), getHeight());
        postInvalidate();
    }

    /**
     * Changes color and range without rerunning calcSpace, so spaceHeight keeps the old range
     * until the next setData, which also overwrites end.
     */
    public void setConfig(int color, int min, int max) {
        this.valueColor = color;
        this.start = min;
        this.end = max;
        postInvalidate();
    }

    public void setCallBack(CustomLayoutCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSpilt) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moves of 5 px or less are ignored. labels and titles need an entry for every
                // column. Columns without a data model give no callback.
                if (Math.abs(moveX - event.getX()) > moveSpace) {
                    moveX = event.getX();

                    // Finds the column that holds moveX. With widthScale 100, x = 230 falls in
                    // column 2 (200 to 300), and a point on a shared edge goes to the lower column
                    // because the loop stops at the first hit.
                    for (int i = 0; i < count; i++) {
                        bgLeft = i * widthScale + widthStart;
                        bgRight = (i + 1) * widthScale + widthStart;
                        if (moveX >= bgLeft && moveX <= bgRight) {
                            DataModel model = dataModels != null && i < dataModels.length ? dataModels[i] : null;
                            String label = labels.get(i);
                            String title = titles.get(i);
                            if (callBack != null && model != null) {
                                callBack.onResult(model.max, model.min, label, title);
                            }
                            break;
                        }
                    }

                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Snaps to the middle of the column found by the last move; bounds of 200 and 300
                // give moveX 250.
                if (moveX >= bgLeft && moveX <= bgRight) {
                    moveX = Math.abs(bgLeft + bgRight) / 2;
                    //矫正手指抬起点的位置
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                widthScale = Math.abs(widthEnd - widthStart) / count;
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the MOVE and UP events that follow.
        return true;
    }


    /**
     * Value pair for one column; onDraw draws a bar only when max is positive, and the touch
     * callback reports max before min.
     */
    public static class DataModel {
        public int max;
        public int min;

        public DataModel(int max, int min) {
            this.max = max;
            this.min = min;
        }
    }

}
