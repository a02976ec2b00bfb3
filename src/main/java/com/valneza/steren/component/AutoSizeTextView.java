/*
 * A text view that passes itself to UiUtil.setAutoSizeTextTypeWithDefaults after construction. All
 * three constructors funnel into the last one, so every creation path reaches that call.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valneza.steren.util.ui.UiUtil;

/**
 * description: 自适应TextView
 */
public class AutoSizeTextView extends AppCompatTextView {

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        // Passing the theme's textViewStyle as defStyleAttr lets inflated instances pick up the
        // theme's default text view style.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }

}
