/*
 * Shows a view supplied by the subclass inside the view_parent container of BaseDialog's frame.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.valneza.steren.R;

/**
 * 放置弹窗布局
 */
public abstract class SuperDialog extends BaseDialog {
    @BindView(R.id.view_parent) LinearLayout viewParent;

    public SuperDialog(Activity activity) {
        super(activity);
    }

    @Override protected int getContentView() {
        return R.layout.dialog_super;
    }

    @Override
    protected void initDatas(){
        // getChild is called on each onCreate; the returned view must have no parent yet or
        // addView throws.
        viewParent.addView(getChild());
    }

    /**设置子view*/
    protected abstract View getChild();
}
