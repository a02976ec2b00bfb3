/*
 * An edit text that passes itself to UiUtil.setAutoSizeTextTypeWithDefaults once the superclass is
 * set up. Both shorter constructors chain into the three-argument one, so every way of creating it
 * reaches that call.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valneza.steren.util.ui.UiUtil;

/**
 * description: 自适应的EditText
 */
public class AutoSizeEditText extends AppCompatEditText {

    public AutoSizeEditText(Context context) {
        this(context, null);
    }

    public AutoSizeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }
}
