/*
 * A button that passes itself to UiUtil.setAutoSizeTextTypeWithDefaults right after construction.
 * Both shorter constructors chain into the three-argument one, so every creation path, including
 * XML inflation, reaches that call.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valneza.steren.util.ui.UiUtil;

/**
 * description: 自适应Button
 */
public class AutoSizeButton extends AppCompatButton {

    public AutoSizeButton(Context context) {
        this(context, null);
    }

    public AutoSizeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }

}
