/*
 * Card row variant that supplies custom_home_card_right as the content of HomeCardBaseItemLayout.
 * Styling attributes and setters are inherited unchanged.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.steren.R;

public class HomeCardRightLayout extends HomeCardBaseItemLayout {

    public HomeCardRightLayout(Context context) {
        super(context);
    }

    public HomeCardRightLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCardRightLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View getView(Context context) {
        // Runs during the base constructor. The layout is attached to this view, which is returned
        // so the base class can look up tv_title and tv_value.
        return LayoutInflater.from(context).inflate(R.layout.custom_home_card_right, this);
    }
}
