/*
 * Subclass of BaseDialogLayout that supplies the custom_dialog_picker layout through
 * createResource; its three constructors pass straight to the base class.
 */
package com.valneza.steren.component;

import android.content.Context;
import android.util.AttributeSet;

import com.valneza.steren.R;

public class DialogLayout extends BaseDialogLayout
{
    public DialogLayout(Context context)
    {
        super(context);
    }

    public DialogLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DialogLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int createResource() {
        return R.layout.custom_dialog_picker;
    }
}
