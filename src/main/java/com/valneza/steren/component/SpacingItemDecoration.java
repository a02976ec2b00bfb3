/*
 * Gives every RecyclerView item fixed spacing on all four sides. It paints the top gap above each
 * item except adapter position 0 with the colour from getColor. The base colour is transparent, so
 * subclasses override getColor to make the bars visible.
 */
package com.valneza.steren.component;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int leftSpacing;
    private int topSpacing;
    private int rightSpacing;
    private int bottomSpacing;

    private Paint mPaint;

    public SpacingItemDecoration() {
        this(0, 0, 0, 0);
    }

    public SpacingItemDecoration(int leftSpacing, int topSpacing, int rightSpacing, int bottomSpacing) {
        this.leftSpacing = leftSpacing;
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.bottomSpacing = bottomSpacing;
        initPaint();
    }

    /**
     * getColor runs during construction, so an override executes before the subclass's own fields
     * are set and must not depend on them.
     */
    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(getColor());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftSpacing;
        outRect.top = topSpacing;
        outRect.right = rightSpacing;
        outRect.bottom = bottomSpacing;
    }

    @Override
    public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            // The first item gets no bar. Each other bar spans the parent width minus padding and
            // the side spacings, and is topSpacing tall, ending at the child's top.
            if (adapterPosition != 0) {
                float left = parent.getPaddingLeft() + leftSpacing;
                float top = child.getTop() - topSpacing;
                float right = parent.getWidth() - parent.getPaddingRight() - rightSpacing;
                float bottom = child.getTop();
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    @ColorInt
    protected int defaultColor() {
        return Color.GRAY;
    }

    @ColorInt
    protected int getColor() {
        return Color.TRANSPARENT;
    }
}
