/*
 * Draws a column chart of values as a custom view, with dots, joining lines and a gradient fill.
 * Colors, the value range (start to end), three reference values and an initial column count come
 * from XML attributes. setData supplies labels, titles and min/max pairs, sets count to the label
 * count and recomputes spacing. onDraw draws the reference lines, then for each column plots its
 * max value and an x-axis label thinned according to count. Touch moves drag a vertical marker and
 * report the column under the finger to the callback; release snaps the marker to that column's
 * centre.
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
import com.valneza.steren.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomHeartRate24HourLayout extends View
{
    private Paint mPaint, mPaintShader;
    /**
     * Minimum horizontal finger travel in pixels before a move updates the marker; calcSpace
     * lowers it to 1 when count is 288.
     */
    private float moveSpace = 5;
    private float spaceWidth;
    private float textSize;
    private int radius;
    private float spaceHeight;
    private float labelHeight;
    private int bgColor;
    private int valueColor;
    private int textColor;
    private int spiltColor;
    /**
     * calcY measures distance from end, so end sits at the top edge and start at 80% of the
     * height.
     */
    private int start;
    private int end;
    private int max;
    private int middle;
    private int min;
    private int count;
    private List<String> labels;
    private List<String> titles;
    private DataModel[] dataModels = null;
    private Path mShaderPath = new Path();
    private List<Integer> spiltList = new ArrayList<>();
    /**
     * X of the touch marker; -1 means no marker is drawn.
     */
    private float moveX = -1;
    private CustomLayoutCallBack callBack;
    /**
     * Set on ACTION_DOWN to the view's full width; used to clamp the marker and to split the width
     * into count touch columns.
     */
    private float widthStart;
    private float widthEnd;
    private float widthScale;

    public CustomHeartRate24HourLayout(Context context) {
        this(context, null, 0);
    }

    public CustomHeartRate24HourLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHeartRate24HourLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_heart_rate_24hour);
        bgColor = ta.getColor(R.styleable.custom_heart_rate_24hour_bgColor,0);
        valueColor = ta.getColor(R.styleable.custom_heart_rate_24hour_valueColor , 0);
        textColor = ta.getColor(R.styleable.custom_heart_rate_24hour_textColor , Color.parseColor("#333333"));
        spiltColor = ta.getColor(R.styleable.custom_heart_rate_24hour_spiltColor , 0);
        start = ta.getInteger(R.styleable.custom_heart_rate_24hour_start, 0);
        end = ta.getInteger(R.styleable.custom_heart_rate_24hour_end, 250);
        max = ta.getInteger(R.styleable.custom_heart_rate_24hour_max, 225);
        middle = ta.getInteger(R.styleable.custom_heart_rate_24hour_middle, 120);
        min = ta.getInteger(R.styleable.custom_heart_rate_24hour_min, 30);
        count = ta.getInteger(R.styleable.custom_heart_rate_24hour_count, 7);
        radius = ta.getInteger(R.styleable.custom_heart_rate_24hour_radius, 8);
        textSize = ta.getDimension(R.styleable.custom_heart_rate_24hour_textSize, 18);

        ta.recycle();

        // Reference lines are drawn in this order: max, middle, min.
        spiltList.add(max);
        spiltList.add(middle);
        spiltList.add(min);

        initPaint();

    }

    private void initPaint()
    {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaintShader = new Paint();
        mPaintShader.setAntiAlias(true);
        mPaintShader.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Spacing depends on count, which is the attribute value until setData replaces it with
        // the label count.
        calcSpace(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        mPaint.setTextAlign(Paint.Align.CENTER);
        // With 288 columns, stroke width follows the narrow column width instead of the dot
        // radius.
        if(count != 288) {
            mPaint.setStrokeWidth(radius * 0.1F);
        } else {
            mPaint.setStrokeWidth(spaceWidth * 0.1F);
        }

        // Reference values use 60% text size; the full size is restored for axis labels below.
        mPaint.setTextSize(textSize * 0.6f);

        //绘制刻度线以及刻度值
        for (int i = 0; i < spiltList.size(); i++) {
            drawSpiltLine(canvas, spiltList.get(i));
        }

        mPaint.setTextSize(textSize);


        // Each pass reads dataModels[i] and labels.get(i) for i below count, so both need at least
        // count entries.
        if (dataModels != null && dataModels.length > 0) {

            if(count != 288) {
                mPaint.setStrokeWidth(radius * 0.3F);
            } else {
                mPaint.setStrokeWidth(spaceWidth * 0.3F);
            }
            mShaderPath.reset();
            int index = 0, lastCurY = 0;
            for (int i = 0; i < count; i++) {
                mPaint.setColor(valueColor);
                //画数据圆点
                int curY = dataModels[i].max;
                drawCircle(canvas, i, curY);

                if (index > 0) {
                    if(count != 288) {
                        drawLine(canvas, index - 1, lastCurY, index, curY);
                    } else {
                        // In 288 mode a value of zero or less on either end skips the segment,
                        // leaving a gap, though the dot is still drawn.
                        if(curY > 0 &&lastCurY > 0) {
                            drawLine(canvas, index - 1, lastCurY, index, curY);
                        }
                    }

                }
                // 渐变色
                float curX = (index + 0.5f) * spaceWidth;
                float valueY = calcY(curY);
                if (index == 0) {//从0点坐标开始
                    mShaderPath.moveTo(curX, valueY);
                } else {
                    mShaderPath.lineTo(curX, valueY);
                    if (index == count - 1) {
                        mShaderPath.close();
                        drawShader(canvas, mShaderPath);
                    }
                }

                //画X轴label
                mPaint.setColor(textColor);
                // 7 or 12 columns label every column. With 288, labels fall on index 0 and indices
                // 71, 143, 215 and 287, and the edge labels are aligned inward to stay inside the
                // view. Any other count labels indices 2, 7, 12 and so on.
                if (count == 7 || count == 12) {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    drawText(canvas, labels.get(i), index);
                } else if(count == 288) {
                    if (index == 0) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else if (index == (count - 1)) {
                        mPaint.setTextAlign(Paint.Align.RIGHT);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (index == 0 || (index+1) % 72 == 0) {
                        drawText(canvas, labels.get(i), index);
                    }

                } else {
                    if (index == 0) {
                        mPaint.setTextAlign(Paint.Align.LEFT);
                    } else {
                        mPaint.setTextAlign(Paint.Align.CENTER);
                    }
                    if (index % 5 == 2) {
                        drawText(canvas, labels.get(i), index);
                    }
                }
                // Carries this value forward as the start of the next segment; index always equals
                // i.
                lastCurY = curY;
                index++;
            }
        }

        drawMoveLine(canvas);
    }

    //画点之间的渐变色
    private Path getPath(int preIndex, int preValue, int index, int value)
    {
        // Builds a closed two-point path from the previous column's point to the current one,
        // using the same x and y mapping as drawLine.
        Path path = new Path();

        // 渐变色
        float preX = (preIndex + 0.5f) * spaceWidth;
        float preY = calcY(preValue);
        float x = (index + 0.5f) * spaceWidth;
        float y = calcY(value);

        path.moveTo(preX, preY);
        path.lineTo(x, y);
        path.close();
        return path;
    }

    //渐变色
    private void drawShader(Canvas canvas, Path mPath)
    {
        // Vertical gradient over the full view height, fading from opaque pink at the top to
        // transparent at the bottom; CLAMP holds the end colors beyond the view.
        int colorList[] = {Color.argb(255, 255, 216, 216), Color.argb(100, 255, 150, 150), Color.argb(0, 255, 150, 150)};
        float positionlist[] = {0f, 0.5f, 1f};
        LinearGradient mGColor =  new LinearGradient(0, 0, 0, getHeight(), colorList, positionlist, Shader.TileMode.CLAMP);
        mPaintShader.setShader(mGColor);
        canvas.drawPath(mPath, mPaintShader);
    }

    private void drawText(Canvas canvas, String text, int pos)
    {
        // The baseline sits labelHeight above the bottom, plus half the text height; for example,
        // with a height of 400 the label band line is at y=360.
        canvas.drawText(text, (0.5f + pos) * spaceWidth, getHeight() - labelHeight + ViewUtil.getTextHeight(text, mPaint) / 2f, mPaint);
    }

    private void drawMoveLine(Canvas canvas)
    {
        // The marker is kept within the widths set on the last ACTION_DOWN.
        if (moveX != -1) {
            if (moveX < widthStart) {
                moveX = widthStart;
            }

            if (moveX > widthEnd) {
                moveX = widthEnd;
            }

            mPaint.setStrokeWidth(2);
            mPaint.setColor(valueColor);
            canvas.drawLine(moveX, 0, moveX, getHeight() * 1f, mPaint);
        }
    }

    public void setData(List<String> labels, List<String> titles, DataModel[] dataModels) {
        // Columns are defined by the labels; titles and dataModels are indexed by the same
        // positions. If the view is not laid out yet, the width is 0 here and onSizeChanged
        // recomputes the spacing later.
        this.count = labels.size();
        this.dataModels = dataModels;
        this.labels = labels;
        this.titles = titles;

        calcSpace(getWidth(), getHeight());
        postInvalidate();
    }

    private void calcSpace(int w, int h) {

        // With w=700 and count=7, spaceWidth is 100, and column centres fall at (i+0.5)*100: 50,
        // 150, and so on.
        spaceWidth = w * 1f / count;
        // The value span fills 80% of the height; with h=500, start=0 and end=250, the result is
        // 400/250=1.6 px per unit. If start equals end, this float division yields Infinity.
        spaceHeight = 0.8f * h / (Math.abs(start - end) );
        labelHeight = h * 0.1F;
        if(count == 288) {
            moveSpace = 1;
        }
    }

    private float calcY(int value)
    {
        // For example, value 120 with end 250 and 1.6 px per unit gives (250-120)*1.6=208 px from
        // the top; because of abs, values above end are mirrored downward.
        return Math.abs(end - value) * spaceHeight;
    }

    // 画刻度线
    private void drawSpiltLine(Canvas canvas, int value)
    {
        String text = String.valueOf(value);
        // Width is measured for "000" so every reference line leaves the same right margin: the
        // line stops 4/3 of that width from the right edge, and the centred value text sits 2/3 of
        // it from the edge.
        float width = ViewUtil.getTextWidth("000", mPaint);
        float height = ViewUtil.getTextHeight(text, mPaint);

        float y = calcY(value);
        float w = getWidth() * (1f);
        mPaint.setColor(spiltColor);
        canvas.drawLine(0, y, w - width * 4f / 3, y, mPaint);
        mPaint.setColor(textColor);
        canvas.drawText(text, w - width * 2f / 3, y + height/2, mPaint);
    }

    private void drawLine(Canvas canvas, int preIndex, int pre, int index, int cur)
    {
        float curX = (index + 0.5f) * spaceWidth;
        float y = calcY(cur);

        float preX = (preIndex + 0.5f) * spaceWidth;
        float preY = calcY(pre);

        canvas.drawLine(preX, preY, curX, y, mPaint);
    }

    private void drawCircle(Canvas canvas, int index, int cur)
    {
        float curX = (index + 0.5f) * spaceWidth;
        // Same mapping as calcY.
        float curY = Math.abs(end - cur) * spaceHeight;
        // In 288 mode the dots shrink to 20% of radius.
        if(count != 288) {
            canvas.drawCircle(curX, curY, radius, mPaint);
        } else {
            canvas.drawCircle(curX, curY,radius * 0.2f, mPaint);
        }
    }

    public void setCallBack(CustomLayoutCallBack callBack)
    {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                widthStart = 0;
                widthEnd = getWidth() * 1f;
                // Touch column width; it matches spaceWidth when the view width has not changed
                // since calcSpace.
                widthScale = Math.abs(widthEnd-widthStart) / count;
                break;
            case MotionEvent.ACTION_MOVE:

                // The threshold filters small jitter; the first move after startup compares
                // against the -1 sentinel.
                if(Math.abs(moveX - event.getX()) > moveSpace)
                {
                    moveX = event.getX();
                    // Column bounds are inclusive, so an x exactly on a border matches the lower
                    // index. When no column matches, bgLeft and bgRight keep the last column's
                    // bounds.
                    for (int i = 0; i < count; i++) {
                        bgLeft =  widthStart + i * widthScale;
                        bgRight = widthStart + widthScale * (i + 1);
                        if (moveX >= bgLeft && moveX <= bgRight) {
                            // Without data no callback is made, but the marker is still redrawn.
                            if (dataModels == null) {
                                break;
                            }
                            DataModel model = dataModels[i];
                            String label = labels.get(i);
                            String title = titles.get(i);

                            if (callBack != null) {
                                // The callback receives max first, then min, followed by the label
                                // and title at the same index.
                                callBack.onResult(model.max, model.min, label, title);
                            }
                            break;
                        }
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // 松手时吸附到所在区间的中点
                if(moveX >= bgLeft && moveX <= bgRight)
                {
                    moveX = Math.abs(bgLeft + bgRight) / 2f;
                    postInvalidate();
                }
                break;
        }
        // Returning true keeps receiving the move and up events of every gesture.
        return true;
    }

    private float bgLeft, bgRight;

    /**
     * Holds the min/max pair for one column; note that the constructor takes min before max.
     */
    public static class DataModel
    {
        public int max, min;

        public DataModel(int min, int max)
        {
            this.min = min;
            this.max = max;
        }
    }

}
