package com.valneza.steren.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of dividerWidth pixels around grid items; which sides of an item get one is decided by
 * {@link #getItemSidesIsHaveOffsets(int)} ({left, top, right, bottom}). Gaps are filled with
 * color unless it is 0.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {

    private final int mDividerWidth;
    private final Paint mPaint;

    public GridDecoration(Context context, int dividerWidth, int color) {
        mDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        outRect.set(sides[0] ? mDividerWidth : 0, sides[1] ? mDividerWidth : 0,
                sides[2] ? mDividerWidth : 0, sides[3] ? mDividerWidth : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mPaint.getColor() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (sides[0]) c.drawRect(l - mDividerWidth, t, l, b, mPaint);
            if (sides[1]) c.drawRect(l - (sides[0] ? mDividerWidth : 0), t - mDividerWidth, r + (sides[2] ? mDividerWidth : 0), t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + mDividerWidth, b, mPaint);
            if (sides[3]) c.drawRect(l - (sides[0] ? mDividerWidth : 0), b, r + (sides[2] ? mDividerWidth : 0), b + mDividerWidth, mPaint);
        }
    }

    /**
     * Which sides of the item at position get a gap: {left, top, right, bottom}.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);
}
