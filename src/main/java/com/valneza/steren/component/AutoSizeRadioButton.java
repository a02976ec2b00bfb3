/*
 * A radio button that passes itself to UiUtil.setAutoSizeTextTypeWithDefaults after the superclass
 * constructor runs. Both shorter constructors chain into the three-argument one, so code and XML
 * inflation both end in that call.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.valneza.steren.util.ui.UiUtil;

/**
 * description: 自适应RadioButton
 */
public class AutoSizeRadioButton extends AppCompatRadioButton {

    public AutoSizeRadioButton(Context context) {
        this(context, null);
    }

    public AutoSizeRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        UiUtil.setAutoSizeTextTypeWithDefaults(this);
    }

}
