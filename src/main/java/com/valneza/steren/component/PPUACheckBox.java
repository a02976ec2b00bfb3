package com.valneza.steren.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.valneza.steren.R;

/**
 * Consent box of the login and register screens: ticked, the user agrees to the privacy policy
 * and the user agreement. Without a text of its own it shows the "please read and agree" text.
 */
public class PPUACheckBox extends AppCompatCheckBox {

    public PPUACheckBox(Context context) {
        this(context, null);
    }

    public PPUACheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public PPUACheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.login_please_agree);
        }
    }
}
