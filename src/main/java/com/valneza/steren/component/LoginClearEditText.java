/*
 * Login text field that shows a clear icon on the right only while focused and non-empty, and
 * always shows a fixed icon on the left. A release inside the clear icon's area empties the text,
 * focus and text changes toggle the icon, and an appended input filter strips newlines to keep the
 * field single-line. A static helper builds a horizontal shake animation.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.valneza.steren.R;

public class LoginClearEditText extends SizeByTextEditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;

    private boolean hasFoucs;

    public LoginClearEditText(Context context) {
        this(context, null);
    }

    public LoginClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LoginClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.icon_login_username_clear);
        }

        Drawable leftDrawable = getResources().getDrawable(R.mipmap.icon_login_username_left_hint);
        final int drawableWidth = leftDrawable.getIntrinsicWidth();
        final int drawableHeight = leftDrawable.getIntrinsicHeight();
        // setCompoundDrawables draws drawables at their current bounds, which start at zero size,
        // so bounds must be set first.
        leftDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        // Only the left drawable is replaced; the top, right and bottom ones set in XML are kept.
        setCompoundDrawables(leftDrawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        //默认设置隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);

        setMaxLines(1);

        // Existing filters are copied and the new one appended, so filters from XML keep working;
        // with one existing filter the array has length 2 and index 1 gets the newline filter.
        InputFilter[] newFilters = new InputFilter[getFilters().length + 1];
        for (int i = 0; i < getFilters().length; i++) {
            newFilters[i] = getFilters()[i];
        }

        //过滤输入中的换行符
        newFilters[newFilters.length - 1] = (source, start, end, dest, dstart, dend) -> {
            // Pasting "ab\ncd" inserts "abcd".
            return source.toString().replace("\n", "");
        };
        setFilters(newFilters);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The drawable is null whenever the icon is hidden, so touches in that area clear
            // nothing then.
            if (getCompoundDrawables()[2] != null) {
                // Only x is tested. Example: width 500, paddingRight 20, totalPaddingRight 80
                // means a release at x between 420 and 480 clears the text.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the base class, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Stored so that onTextChanged only toggles the icon while the field has focus.
        this.hasFoucs = hasFocus;
        if (hasFocus) {
            //获得焦点时,有内容才显示清除图标
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除图标的显示与隐藏
     *
     * @param visible
     */
    public void setClearIconVisible(boolean visible) {
        //如果可见就设置图片(mClearDrawable),否则移除侧边的图片
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // hasFoucs stays false until the first focus change, so text set during construction or
        // while unfocused leaves the icon as it is.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        // Five sine cycles over the one-second duration set in shakeAnimation.
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     * @return
     */
    public static Animation shakeAnimation(int counts) {
        // CycleInterpolator maps progress to a sine, so the 10 px translation swings between -10
        // and +10 px; with counts 5 each full swing lasts 200 ms and the view ends where it
        // started.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
