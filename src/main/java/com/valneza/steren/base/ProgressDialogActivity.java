/*
 * Activity base that implements IProgressDialog through one ProgressDialogUtil, created with
 * getActivity() in the initProgressDialog hook and released in deinitProgressDialog. Immediate
 * calls return early via checkActivity when there is no activity or it is destroyed. Timed calls
 * post a CommonUtil.postDelayed task that dismisses the dialog and then runs an optional callback.
 * Unlike LazyLoadProgressDialogFragment, those tasks check whether the util has been released
 * rather than re-checking the activity.
 */
package com.valneza.steren.base;

import com.valneza.steren.R;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ProgressDialogUtil;

public abstract class ProgressDialogActivity extends BLETitleActivity implements IProgressDialog {

    /**
     * Set by initProgressDialog and nulled by deinitProgressDialog; delayed tasks test it for null
     * to tell whether the dialog was released while they waited.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    @Override
    protected void initProgressDialog() {
        mProgressDialogUtil = new ProgressDialogUtil();
        mProgressDialogUtil.init(getActivity());
    }

    @Override
    protected void deinitProgressDialog() {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.deinit();
        }
        // Nulling the field stops pending delayed tasks from dismissing a released dialog or
        // running their callbacks.
        mProgressDialogUtil = null;
    }

    /**
     * True means skip: there is no activity, or it is already destroyed.
     */
    private boolean checkActivity() {
        return getActivity() == null || getActivity().isDestroyed();
    }

    public void showLoadingProgressDialog() {
        if (checkActivity()) return;
        mProgressDialogUtil.show();
    }

    public void showLoadingProgressDialog(CharSequence text) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(text);
    }

    /**
     * The runnable runs 200 ms after the spinner appears, and the dialog is left showing.
     */
    public void showLoadingProgressDialog(Runnable runnable) {
        if (checkActivity()) return;
        mProgressDialogUtil.show();
        CommonUtil.postDelayed(runnable, 200);
    }

    /**
     * Traced: showProgressDialog(icon_loading_success, runnable, 500) shows the icon with text id
     * 0; 500 ms later, if the util still exists, it dismisses the dialog and calls runnable.
     */
    public void showSetSuccessProgressDialog(Runnable runnable) {
        showProgressDialog(R.mipmap.icon_loading_success, runnable, 500);
    }

    public void showSetFailProgressDialog() {
        showSetFailProgressDialog(R.mipmap.icon_loading_fail);
    }

    /**
     * Same 500 ms display, with no callback.
     */
    public void showSetFailProgressDialog(int iconId) {
        showProgressDialog(iconId, null, 500);
    }

    public void dismiss() {
        if (checkActivity()) return;
        mProgressDialogUtil.dismiss();
    }

    public void showProgressDialog(int textResId) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(textResId);
    }

    public void showProgressDialog(int textResId, long time) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(textResId);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogUtil != null) {
                    mProgressDialogUtil.dismiss();
                }
            }
        }, time);
    }

    public void showProgressDialog(int iconId, int textResId, Runnable runnable) {
        showProgressDialog(iconId, textResId, runnable, 500);
    }

    public void showProgressDialog(int iconId, int textResId) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, textResId);
    }

    public void showLoadingWithText(boolean isShowProgressBar, boolean isShowText, String text) {
        if (checkActivity()) return;
        mProgressDialogUtil.showLoadingWithText(isShowProgressBar, isShowText, text);
    }

    public void showProgressDialog(int iconId, CharSequence text) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, text);
    }

    /**
     * Example: time 1500 keeps the icon and text up for 1.5 s; if deinitProgressDialog ran
     * meanwhile, neither the dismiss nor runnable happens.
     */
    public void showProgressDialog(int iconId, int textResId, Runnable runnable, long time) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, textResId);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogUtil != null) {
                    mProgressDialogUtil.dismiss();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        }, time);
    }

    public void showProgressDialog(int iconId, Runnable runnable, long time) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, 0);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialogUtil != null) {
                    mProgressDialogUtil.dismiss();
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            }
        }, time);
    }

    /**
     * Delegates with a null callback, so it only auto-dismisses after time milliseconds.
     */
    @Override
    public void showProgressDialog(int iconId, int textResId, long time) {
        showProgressDialog(iconId, textResId, null, time);
    }
}
