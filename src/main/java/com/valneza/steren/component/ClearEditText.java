package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Search field with a clear icon: the login field's clear-icon behaviour under the name the
 * contact screens use.
 */
public class ClearEditText extends LoginClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
