/*
 * Title-bar activity base that sets an optional title and routes left-button clicks to
 * cancelOnClickListener, which by default acts as back.
 */
package com.valneza.steren.base;

public abstract class LeftTitleActivity extends TitleActivity {

    @Override
    protected void initDatas() {
        if (getTextTitle() != null) {
            titleLayout.setTextTitle(getTextTitle());
        }
    }

    @Override
    protected void initEvents() {
        titleLayout.setViewLeftOnClickListener(v -> cancelOnClickListener());
    }

    protected void cancelOnClickListener() {
        onBackPressed();
    }

    protected CharSequence getTextTitle() {
        return null;
    }
}
