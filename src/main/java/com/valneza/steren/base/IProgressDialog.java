package com.valneza.steren.base;

/**
 * Implemented by ProgressDialogActivity and LazyLoadProgressDialogFragment. Overloads taking a
 * time dismiss after that many milliseconds, then run any Runnable given.
 */
interface IProgressDialog {
    void showLoadingProgressDialog();
    void showLoadingProgressDialog(CharSequence text);
    void showLoadingProgressDialog(Runnable runnable);
    void showSetSuccessProgressDialog(Runnable runnable);
    void showSetFailProgressDialog();
    void showSetFailProgressDialog(int num);
    void dismiss();
    void showProgressDialog(int num);
    void showProgressDialog(int num, long time);
    void showProgressDialog(int num, int num1, Runnable runnable);
    void showProgressDialog(int num, int num1, long time);
    void showProgressDialog(int num, int num1);
    void showLoadingWithText(boolean flag1, boolean flag2, String text);
    void showProgressDialog(int num, CharSequence text);
    void showProgressDialog(int num, int num1, Runnable runnable, long time);
    void showProgressDialog(int num, Runnable runnable, long time);
}
