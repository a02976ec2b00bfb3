/*
 * An image view that reads one boolean styled attribute when built and, each time it is sized,
 * stores its own width and height and copies its parent's layout-param width and height as
 * movement bounds. When the flag is set, half of the view's own width is added to the width bound.
 * Touch events go straight to the superclass. calcLeftAndTop turns raw touch coordinates into a
 * new left/top position and hands it, with the stored size, to the registered ICallBack.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.valneza.steren.R;
import com.valneza.steren.util.LogUtil;

public class DraggingImageView extends AppCompatImageView {
    private int lastX = 0;
    private int lastY = 0;
    private int beginX = 0;
    private int beginY = 0;
    private int screenWidth = 200;
    private int screenHeight = 320;
    private ICallBack mICallBack;
    private boolean isLarge;
    private int mWidth;
    private int mHeight;

    public DraggingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is the first attribute declared in this styleable. recycle() returns the array
        // to the pool, so it must come after the read.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_dragging_imageview);
        isLarge = ta.getBoolean(0, false);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        if (getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) getParent();
            final ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
            if (lp != null) {
                // This is the raw layout-param value, so it can be the negative MATCH_PARENT or
                // WRAP_CONTENT constant rather than a pixel count.
                screenWidth = lp.width;
                LogUtil.d("DraggingImageView--->>>screenWidth = " + screenWidth + ",w = " + w);
                if (isLarge) {
                    // For example, a parent width of 600 and w of 100 give a bound of 650 when
                    // isLarge is set.
                    this.screenWidth += w / 2;
                }
                LogUtil.d("DraggingImageView---<<<screenWidth = " + screenWidth + ",w = " + w);
                this.screenHeight = lp.height;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // Reports the position the view would take after moving by the touch delta.
    private void calcLeftAndTop(MotionEvent event) {
        // Raw coordinates are screen-relative, so the delta does not depend on where the view
        // currently sits.
        int dx = (int) event.getRawX() - lastX;
        int dy = (int) event.getRawY() - lastY;

        int left = getLeft() + dx;
        int top = getTop() + dy;

        // The reported position is computed only; the view's own layout is not changed here.
        if (mICallBack != null)
            mICallBack.onResult(this, left, top, mWidth, mHeight);

    }


    public void setICallBack(ICallBack iCallBack) {
        this.mICallBack = iCallBack;
    }

    public interface ICallBack {
        void onResult(View view, int left, int top, int width, int height);
    }
}
