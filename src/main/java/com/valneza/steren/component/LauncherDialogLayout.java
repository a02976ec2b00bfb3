/*
 * Dialog layout that differs from its base class only by returning custom_dialog_launcher from
 * createResource; its three constructors pass their arguments straight to the base.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import com.valneza.steren.R;

public class LauncherDialogLayout extends BaseDialogLayout {

    public LauncherDialogLayout(Context context) {
        super(context);
    }

    public LauncherDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LauncherDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int createResource() {
        return R.layout.custom_dialog_launcher;
    }


}
