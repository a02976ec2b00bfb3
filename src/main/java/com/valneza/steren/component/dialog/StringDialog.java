/*
 * String wheel dialog with no indicator label whose wheel does not wrap around.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;

public abstract class StringDialog extends SingleDialog<String> {

    public StringDialog(Activity activity) {
        super(activity);
    }

    @Override protected void moreSetting() {
        // moreSetting runs after initDatas, so this overrides its setCyclic(true).
        picker.setCyclic(false);
    }

    @Override
    protected int getIndicatorText() {
        return 0;
    }
}
