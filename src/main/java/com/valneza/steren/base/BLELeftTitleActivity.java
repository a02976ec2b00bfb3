/*
 * Title activity whose left title button goes back by default. Subclasses supply the title by
 * overriding getTextTitle; the default null leaves the title untouched.
 */
package com.valneza.steren.base;

public abstract class BLELeftTitleActivity extends BLETitleActivity {

    @Override
    protected void initDatas() {
        if (null != getTextTitle()) {
            titleLayout.setTextTitle(getTextTitle());
        }
    }

    @Override
    protected void initEvents() {
        titleLayout.setViewLeftOnClickListener(view -> cancelOnClickListener());
    }

    protected void cancelOnClickListener() {
        onBackPressed();
    }

    protected CharSequence getTextTitle() {
        return null;
    }
}
