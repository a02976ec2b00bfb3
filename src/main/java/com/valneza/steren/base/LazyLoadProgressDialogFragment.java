package com.valneza.steren.base;

import com.valneza.steren.R;
import com.valneza.steren.util.CommonUtil;
import com.valneza.steren.util.ProgressDialogUtil;

/**
 * Fragment version of the progress dialog. Every show or dismiss call is dropped while the
 * activity is null or destroyed.
 */
public abstract class LazyLoadProgressDialogFragment extends BLELazyLoadFragment implements IProgressDialog {

    private ProgressDialogUtil mProgressDialogUtil;

    @Override
    protected void initProgressDialog() {
        // Created from onViewCreated, bound to the current host activity.
        mProgressDialogUtil = new ProgressDialogUtil();
        mProgressDialogUtil.init(getActivity());
    }

    @Override
    protected void deinitProgressDialog() {
        if (mProgressDialogUtil != null) {
            mProgressDialogUtil.deinit();
        }
    }

    private boolean checkActivity() {
        // True means skip. A finishing but not yet destroyed activity still passes.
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

    public void showLoadingProgressDialog(Runnable runnable) {
        if (checkActivity()) return;
        mProgressDialogUtil.show();
        // The runnable runs 200 ms after showing, and the dialog is left open.
        CommonUtil.postDelayed(runnable, 200);
    }

    public void showSetSuccessProgressDialog(Runnable runnable) {
        // Shows the success icon for 500 ms, then dismisses and runs the runnable.
        showProgressDialog(R.mipmap.icon_loading_success, runnable, 500);
    }

    public void showSetFailProgressDialog() {
        showSetFailProgressDialog(R.mipmap.icon_loading_fail);
    }

    public void showSetFailProgressDialog(int num) {
        // With a null runnable this only dismisses after 500 ms.
        showProgressDialog(num, null, 500);
    }

    public void dismiss() {
        if (checkActivity()) return;
        mProgressDialogUtil.dismiss();
    }

    public void showProgressDialog(int num) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(num);
    }

    public void showProgressDialog(int num, long time) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(num);
        // The delayed dismiss does not recheck the activity.
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                mProgressDialogUtil.dismiss();
            }
        }, time);
    }

    public void showProgressDialog(int num, int num1, Runnable runnable) {
        // Default delay is 500 ms.
        showProgressDialog(num, num1, runnable, 500);
    }

    public void showProgressDialog(int num, int num1, long time) {
        showProgressDialog(num, num1, null, time);
    }

    public void showProgressDialog(int num, int num1) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(num, num1);
    }

    public void showLoadingWithText(boolean flag1, boolean flag2, String text) {
        if (checkActivity()) return;
        mProgressDialogUtil.showLoadingWithText(flag1, flag2, text);
    }

    public void showProgressDialog(int num, CharSequence text) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(num, text);
    }

    public void showProgressDialog(int num, int num1, Runnable runnable, long time) {
        if (checkActivity()) return;
        mProgressDialogUtil.show(num, num1);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkActivity()) return;
                // The dismiss comes first, so the runnable always sees the dialog closed.
                mProgressDialogUtil.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, time);
    }

    public void showProgressDialog(int num, Runnable runnable, long time) {
        if (checkActivity()) return;
        // Passes 0 as the second argument, the single-icon form of the two-argument show.
        mProgressDialogUtil.show(num, 0);
        CommonUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkActivity()) return;
                mProgressDialogUtil.dismiss();
                if (runnable != null) {
                    runnable.run();
                }
            }
        }, time);
    }
}
