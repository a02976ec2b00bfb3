/*
 * Bottom sheet offering picture, photo, cancel and an optional large-photo action; each action
 * runs its subclass hook and then the dialog closes. The large-photo views are shown only if
 * showBigPhoto is true when onCreate runs, so setShowBigPhoto must be called before the first
 * show. Clicks reach OnClickEvent through the ButterKnife binding made in onCreate.
 */
package com.valneza.steren.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valneza.steren.R;
import com.valneza.steren.util.ui.UiUtil;

public abstract class SelectHeaderDialog extends Dialog {
    private boolean showBigPhoto = false;
    private Unbinder unbinder;

    private Activity activity;

    public SelectHeaderDialog(Activity activity) {
        super(activity, R.style.Style_Dialog);
        this.activity = activity;
    }

    public boolean isShowBigPhoto() {
        return showBigPhoto;
    }

    public void setShowBigPhoto(boolean showBigPhoto) {
        this.showBigPhoto = showBigPhoto;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_header);

        // The vw_ and tv_ large-photo views are both shown or hidden by the same flag.
        UiUtil.setVisibility(findViewById(R.id.vw_show_large_photo),showBigPhoto);
        UiUtil.setVisibility(findViewById(R.id.tv_show_large_photo),showBigPhoto);


        setViewLocation();
        setCanceledOnTouchOutside( true );
        // The null check binds only once, even if onCreate runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    private void setViewLocation() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager m = activity.getWindowManager();
        m.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.x = 0;
        // A y equal to the screen height pushes the window to the bottom, and the width spans the
        // screen.
        p.y = height;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(p);
    }

    @OnClick({R.id.tv_picture,R.id.tv_photo,R.id.tv_cancel,R.id.tv_show_large_photo})
    public void OnClickEvent(View view){
        // tv_cancel has no case of its own, so it only reaches the cancel below.
        switch (view.getId()){
            case R.id.tv_picture:
                selectPicture();
                break;

            case R.id.tv_photo:
                selectPhoto();
                break;

            case R.id.tv_show_large_photo:
                showBigPhoto();
                break;
        }
        // Every bound click, including a chosen action, closes the dialog after the hook returns.
        cancel();
    }

    protected abstract void selectPhoto();

    protected abstract void selectPicture();

    protected abstract void showBigPhoto();

}
