/*
 * Gives a fragment loading, success and failure dialog calls that all go through one
 * ProgressDialogUtil instance. initProgressDialog creates that helper and binds it to the host
 * activity, and deinitProgressDialog releases it. Every public entry point first asks
 * checkActivity and does nothing when the activity is missing or destroyed. The timed overloads
 * show an icon or text, then post a runnable that dismisses the dialog and, where a task is given,
 * runs it.
 */
package com.valneza.steren.base;

import com.valneza.steren.R;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ProgressDialogUtil;

public abstract class ProgressDialogFragment extends BLEBaseFragment implements IProgressDialog {
    /**
     * Stays null until initProgressDialog runs, so that call has to come before any show or
     * dismiss method.
     */
    private ProgressDialogUtil mProgressDialogUtil;

    //初始化进度条
    @Override
    protected void initProgressDialog() {
        mProgressDialogUtil = new ProgressDialogUtil();
        mProgressDialogUtil.init(getActivity());
    }

    //销毁加载进度条
    @Override
    protected void deinitProgressDialog() {
        // The null guard lets teardown run even if initProgressDialog never did.
        if (null != mProgressDialogUtil)
            mProgressDialogUtil.deinit();
    }

    /**
     * Returns true when there is no usable activity, either null or already destroyed; callers
     * treat true as the signal to return early.
     */
    private boolean checkActivity() {
        return getActivity() == null || getActivity().isDestroyed();
    }

    //下面的方法是展示各种加载进度条和不同动画类型的方法
    @Override
    public void showLoadingProgressDialog() {
        if (checkActivity()) return;
        mProgressDialogUtil.show();
    }

    @Override
    public void showLoadingProgressDialog(CharSequence message) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(message);
    }

    @Override
    public void showLoadingProgressDialog(Runnable task) {
        if (checkActivity()) return;
        mProgressDialogUtil.show();
        // The task is posted after a delay of 200 while the spinner stays up; nothing here
        // dismisses it, so the task or a later dismiss call must do so.
        CommonUtil.postDelayed(task, 200);
    }

    @Override
    public void showSetSuccessProgressDialog(Runnable task) {
        // Example: shows the success icon with no text, dismisses it after 500, then runs the
        // task, through the icon-only overload below.
        showProgressDialog(R.mipmap.icon_loading_success, task, 500);
    }

    @Override
    public void showSetFailProgressDialog() {
        showSetFailProgressDialog(R.mipmap.icon_loading_fail);
    }

    @Override
    public void showSetFailProgressDialog(int errorRes) {
        // Passes a null task, so the error icon just disappears after 500.
        showProgressDialog(errorRes, null, 500);
    }

    @Override
    public void dismiss() {
        if (checkActivity()) return;
        mProgressDialogUtil.dismiss();
    }

    @Override
    public void showProgressDialog(int textResId) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(textResId);
    }

    @Override
    public void showProgressDialog(int textResId, long delay) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(textResId);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialogUtil.dismiss();
            }
        }, delay);
    }

    @Override
    public void showProgressDialog(int iconId, int textResId, Runnable task) {
        showProgressDialog(iconId, textResId, task, 500);
    }

    @Override
    public void showProgressDialog(int iconId, int textResId) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, textResId);
    }

    @Override
    public void showProgressDialog(int iconId, CharSequence message) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, message);
    }

    @Override
    public void showLoadingWithText(boolean isShowProgressBar, boolean isShowText, String loadingWord) {
        if (checkActivity()) return;
        mProgressDialogUtil.showLoadingWithText(isShowProgressBar, isShowText, loadingWord);
    }

    @Override
    public void showProgressDialog(int iconId, int textResId, Runnable task, long delay) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(iconId, textResId);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the delayed runnable because the activity may be destroyed
                // during the delay; in that case neither dismiss nor the task runs.
                if (checkActivity()) return;
                mProgressDialogUtil.dismiss();
                if (null != task)
                    task.run();
            }
        }, delay);
    }

    @Override
    public void showProgressDialog(int iconId, Runnable task, long delay) {
        if (checkActivity()) return;
        // Passes 0 as the text resource id so only the icon is requested.
        mProgressDialogUtil.show(iconId, 0);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkActivity()) return;
                mProgressDialogUtil.dismiss();
                if (null != task)
                    task.run();
            }
        }, delay);
    }

    @Override
    public void showProgressDialog(int iconId, int textResId, long delay) {
        showProgressDialog(iconId, textResId, null, delay);
    }
}
