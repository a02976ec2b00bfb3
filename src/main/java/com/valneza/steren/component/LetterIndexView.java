package com.valneza.steren.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Side index of the letters A to Z. Touching or sliding over a letter highlights it and tells the
 * {@link UpdateListView} to jump the list to that letter; the list in turn highlights the letter
 * of its top row with {@link #setPosition(int)}.
 */
public class LetterIndexView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChoosedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mChoosedPosition = -1;
    private UpdateListView mUpdateListView;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mChoosedPaint.setTextSize(textSize);
        mChoosedPaint.setColor(Color.BLACK);
        mChoosedPaint.setFakeBoldText(true);
        mChoosedPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUpdateListView(UpdateListView updateListView) {
        mUpdateListView = updateListView;
    }

    /**
     * Index of letter c in the A-Z index, or -1 for anything else (case-sensitive).
     */
    public int getPosition(String c) {
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equals(c)) {
                return i;
            }
        }
        return -1;
    }

    public int getChoosedPosition() {
        return mChoosedPosition;
    }

    /** Highlights the letter at position; -1 highlights none. */
    public void setPosition(int position) {
        mChoosedPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            Paint paint = i == mChoosedPosition ? mChoosedPaint : mPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            float y = getPaddingTop() + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
                int position = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                if (position >= 0 && position < LETTERS.length && position != mChoosedPosition) {
                    setPosition(position);
                    if (mUpdateListView != null) {
                        mUpdateListView.updateListView(LETTERS[position]);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Hears the letter the user picked.
     */
    public interface UpdateListView {
        void updateListView(String c);
    }
}
