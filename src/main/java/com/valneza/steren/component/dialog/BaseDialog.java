/*
 * Base for picker dialogs that sit at the bottom of the screen inside a shared DialogLayout frame
 * with a centered title, a cancel button and a confirm button. onCreate sets the subclass layout,
 * binds views with ButterKnife and places the window. It then calls the title, data and
 * extra-setting hooks in that order, so subclass hooks can use bound views. Confirm runs
 * selectConfirm and then cancels the dialog; cancel only closes it.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valneza.steren.R;
import com.valneza.steren.component.DialogLayout;

public abstract class BaseDialog extends Dialog {

    /**弹窗样板*/
    @BindView(R.id.dialog_layout) DialogLayout dialogLayout;

    /**
     * Set on the first onCreate; the null check stops a second bind if onCreate runs again.
     */
    private Unbinder unbinder;

    private Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, R.style.Style_Dialog);
        this.activity = activity;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the views up inside
        // it.
        setContentView(getContentView());

        setCanceledOnTouchOutside( true );
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }

        setViewLocation();
        initTitle();
        initDatas();
        moreSetting();
    }

    private void initTitle(){
        // getCenterTitle must return a string resource id; an unknown id makes getString throw
        // Resources.NotFoundException.
        dialogLayout.setCenterTitle(getResources().getString(getCenterTitle()));
        dialogLayout.setCancelOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancel();
            }
        });
        dialogLayout.setConfirmOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectConfirm();
                cancel();
            }
        });
    }

    /**
     * Resources are taken from the owning activity rather than from the dialog's own context.
     */
    protected Resources getResources() {
        return activity.getResources();
    }

    protected void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = activity.getWindowManager();
        m.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        // Setting y to the screen height in pixels pushes the window to the bottom edge; the width
        // fills the screen and the height wraps the content.
        p.y = height;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    protected abstract int getContentView();

    protected abstract int getCenterTitle();

    protected abstract void initDatas();

    /**其他需要特殊设置的，放在这个方法里面设置*/
    protected void moreSetting(){}

    /**选择确认*/
    protected abstract void selectConfirm();
}
