/*
 * An edit text whose size switches between two values, 13 when empty and 15 when it holds text,
 * set through setTextSize in sp. It overrides TextView's onTextChanged, which runs on each edit.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class SizeByTextEditText extends AutoSizeEditText implements TextWatcher {
    private int emptySize;
    private int validSize;
    private int currentSize;

    public SizeByTextEditText(Context context) {
        this(context, null);
    }

    public SizeByTextEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SizeByTextEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        emptySize = 13;
        validSize = 15;
        // The starting size follows any text already present.
        currentSize = getText().length() > 0 ? validSize : emptySize;
        setTextSize(currentSize);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int changeSize = s.length() > 0 ? validSize : emptySize;
        // Only calls setTextSize when the empty/non-empty state flips, avoiding a relayout on
        // every keystroke.
        if (currentSize == changeSize) {
            return;
        }
        currentSize = changeSize;
        setTextSize(currentSize);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public int getEmptySize() {
        return emptySize;
    }

    /**
     * The setters only store the value. A new size shows at the next text change whose state maps
     * to it.
     */
    public void setEmptySize(int emptySize) {
        this.emptySize = emptySize;
    }

    public int getValidSize() {
        return validSize;
    }

    public void setValidSize(int validSize) {
        this.validSize = validSize;
    }
}
