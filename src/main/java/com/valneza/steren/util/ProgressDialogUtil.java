/*
 * Wraps one reusable, non-cancelable loading dialog whose layout holds a progress bar, an icon and
 * a text view. init must run first: it builds the dialog once and caches the three views. The show
 * overloads then toggle those views through showBaseDialog and show the dialog if it is hidden.
 * deinit dismisses and drops the dialog, so the next init builds a new one.
 */
package com.valneza.steren.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valneza.steren.R;

public class ProgressDialogUtil {
    private Dialog mProgressDialog;
    private ProgressBar progressBar;
    private ImageView ivIcon;
    private TextView textView;
    private Resources resources;

    /**
     * Resources are refreshed on every call, but the dialog and its views are built only while
     * none exists, so a second init with another context keeps the first dialog.
     */
    public void init(Context context) {
        resources = context.getResources();
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(context, R.style.progress_dialog);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress_util, null);
            mProgressDialog.setContentView(view);
            // 点击空白地方不消失
            mProgressDialog.setCanceledOnTouchOutside(false);
            // 不可取消
            mProgressDialog.setCancelable(false);
            Window window = mProgressDialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible instead
                // of the default dialog frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }

            // The views are looked up after setContentView, because before that the dialog holds
            // no layout to search.
            progressBar = mProgressDialog.findViewById(R.id.pb_loading);
            ivIcon = mProgressDialog.findViewById(R.id.iv_icon);
            textView = mProgressDialog.findViewById(R.id.tv_text);
        }
    }

    public void deinit() {
        dismiss();
        mProgressDialog = null;
    }

    public void dismiss() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void show() {
        showBaseDialog(true, 0, null);
    }

    public void show(int resourceId) {
        showBaseDialog(true, 0, getString(resourceId));
    }

    /**
     * The overloads that take an icon hide the progress bar; the others show the bar with no icon.
     */
    public void show(int iconId, int resourceId) {
        showBaseDialog(false, iconId, getString(resourceId));
    }

    public void show(int iconId, CharSequence message) {
        showBaseDialog(false, iconId, message);
    }

    public void show(CharSequence message) {
        showBaseDialog(true, 0, message);
    }

    /**
     * Each element is set both ways on every call, so nothing left over from an earlier show
     * carries into this one: recId 0 hides the icon and a null message hides the text. The cached
     * views are used directly, so init must have run.
     */
    void showBaseDialog(boolean isShowProgressBar, int recId, CharSequence message) {
        if (recId != 0) {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(recId);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        if (message != null) {
            LogUtil.d("显示弹窗 = " + message);
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        if (isShowProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Unlike showBaseDialog, this only turns views on and never off, so a bar or text hidden
     * earlier stays hidden when its flag is false. The text is set either way.
     */
    public void showLoadingWithText(boolean isShowProgressBar, boolean isShowText, String text) {
        if (isShowProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (isShowText) {
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText(text);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Zero maps to null, which showBaseDialog treats as no message.
     */
    CharSequence getString(int recId) {
        if (recId == 0) {
            return null;
        }
        return resources.getString(recId);
    }

}
