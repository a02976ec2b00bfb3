/*
 * Inflates a fixed layout into this LinearLayout and fills its three text views. The texts come
 * from XML attributes at construction and later from either setData overload, which replaces all
 * three texts at once.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valneza.steren.R;

/**
 * description: 关于布局
 */
public class AboutLayout extends LinearLayout {

    private TextView tvAbout;
    private TextView tvTitle;
    private TextView tvDesc;

    public AboutLayout(Context context) {
        this(context, null);
    }

    public AboutLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as root attaches the layout's children directly here, so the
        // lookups below search the inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_about, this);
        tvAbout = view.findViewById(R.id.tv_about);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_desc);

        // The styleable indexes are read out of order: index 0 feeds the about text, 2 the title
        // and 1 the description. A missing attribute gives null, which a TextView shows as empty
        // text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.custom_about);
        String about = ta.getString(0);
        String title = ta.getString(2);
        String desc = ta.getString(1);
        ta.recycle();

        tvAbout.setText(about);
        tvTitle.setText(title);
        tvDesc.setText(desc);

    }

    /**
     * 设置数据
     *
     * @param about
     * @param title
     * @param desc
     */
    public void setData(String about, String title, String desc) {
        tvAbout.setText(about);
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

    /**
     * 设置数据
     *
     * @param about
     * @param title
     * @param desc
     */
    public void setData(@StringRes int about, @StringRes int title, @StringRes int desc) {
        // Each text view resolves its own resource id, and an id of 0 makes setText throw
        // Resources.NotFoundException.
        tvAbout.setText(about);
        tvTitle.setText(title);
        tvDesc.setText(desc);
    }

}
