/*
 * Reduces TextWatcher to a single callback: after every edit, subclasses receive endListener(true)
 * when the text is null or empty, and endListener(false) otherwise.
 */
package com.valneza.steren.component;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class InputTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        endListener(s == null || s.length() == 0);
    }

    /**
     * 监听，检查空
     *
     * @param isCheckNext
     */
    protected abstract void endListener(boolean isCheckNext);

}
