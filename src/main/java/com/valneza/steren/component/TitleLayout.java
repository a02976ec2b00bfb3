/*
 * Builds a title bar from an inflated layout with a left area holding an icon and text, a title, a
 * right area and a bottom divider. init reads the icon, texts, title color, visibility flags and a
 * finish-on-click flag from the title styleable by index and applies them. By default, tapping the
 * left area finishes the hosting Activity. The public setters later replace the click handlers and
 * change visibility, the title text and the right icon.
 */
package com.valneza.steren.component;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valneza.steren.R;

public class TitleLayout extends RelativeLayout {
    private TextView tvText;
    private View viewLeft;
    private View viewBottomSpilt;
    private View viewRight;


    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_title, this);
        viewLeft = view.findViewById(R.id.view_left);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvLeft = view.findViewById(R.id.tv_left);
        tvText = view.findViewById(R.id.tv_text);
        viewRight = view.findViewById(R.id.view_right);
        viewBottomSpilt = view.findViewById(R.id.view_bottom_spilt);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.title);
        int resourceIcon = ta.getResourceId(2, -1);
        String contentLeft = ta.getString(4);
        String textTitle = ta.getString(7);
        // A color of 0 counts as unset, so the title keeps its layout color; a fully transparent
        // color given in XML has the same effect.
        int textColor = ta.getColor(1, 0);
        boolean finishOnClick = ta.getBoolean(3, true);
        boolean visibleLeft = ta.getBoolean(5, true);
        boolean visibleRight = ta.getBoolean(6, true);
        boolean visibleBottom = ta.getBoolean(0, true);
        ta.recycle();

        if (resourceIcon != -1) {
            ivIcon.setImageResource(resourceIcon);
        }
        if (!TextUtils.isEmpty(contentLeft)) {
            tvLeft.setText(contentLeft);
        }
        if (!TextUtils.isEmpty(textTitle)) {
            tvText.setText(textTitle);
        }

        if (textColor != 0) {
            tvText.setTextColor(textColor);
        }
        //默认显示
        viewLeft.setVisibility(visibleLeft ? VISIBLE : INVISIBLE);
        // Hidden areas use INVISIBLE, so they still take their space in the bar.
        viewRight.setVisibility(visibleRight ? VISIBLE : INVISIBLE);
        viewBottomSpilt.setVisibility(visibleBottom ? VISIBLE : INVISIBLE);
        viewLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default handler does nothing when finishOnClick is false or the context is
                // not an Activity, such as a wrapped context.
                if (!finishOnClick|| !(getContext() instanceof Activity)) {
                    return;
                }
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Replaces the default finish handler entirely.
     */
    public void setViewLeftOnClickListener(OnClickListener onClickListener) {
        viewLeft.setOnClickListener(onClickListener);
    }

    /**
     * Clicks set on the bar go only to the right area, not to the whole bar.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        viewRight.setOnClickListener(onClickListener);
    }

    /**
     * Only the right area is enabled or disabled; the bar's own enabled state is left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        viewRight.setEnabled(enabled);
    }

    public void setVisibleLeft(boolean visibleLeft) {
        viewLeft.setVisibility(visibleLeft ? VISIBLE : INVISIBLE);
    }

    public void setVisibleRight(boolean visibleRight) {
        viewRight.setVisibility(visibleRight ? VISIBLE : INVISIBLE);
    }

    public void setTextTitle(CharSequence charSequence) {
        // A null title is ignored, so the previous text stays.
        if (tvText != null&&charSequence!=null) {
            tvText.setText(charSequence);
        }

    }

    /**
     * Unlike init, which uses INVISIBLE, this uses GONE, so the divider frees its space.
     */
    public void setViewBottomVisible(boolean visible){
        viewBottomSpilt.setVisibility(visible?VISIBLE:GONE);
    }
    /**
     * Requires the right area to be a ViewGroup whose first child is an ImageView; any other
     * layout makes these casts throw ClassCastException.
     */
    public void setRightIcon(int icon){
        ((ImageView) ((ViewGroup) viewRight).getChildAt(0)).setImageResource(icon);

    }

    /**
     * Acts on the same first child and uses GONE, so the icon frees its space.
     */
    public void setRightIconVisible(boolean visible){
        ((ImageView) ((ViewGroup) viewRight).getChildAt(0)).setVisibility(visible?VISIBLE:GONE);
    }
}
