/*
 * Progress dialog contract covering a loading spinner with optional text, icon and text states,
 * success and failure results, and dismiss. In both implementations here, overloads taking a time
 * dismiss the dialog after that many milliseconds, and a Runnable argument runs after a delay.
 */
package com.valneza.steren.base;

interface IProgressDialog {
    void showLoadingProgressDialog();
    void showLoadingProgressDialog(CharSequence text);
    void showLoadingProgressDialog(Runnable runnable);
    void showSetSuccessProgressDialog(Runnable runnable);
    void showSetFailProgressDialog();
    void showSetFailProgressDialog(int iconId);
    void dismiss();
    void showProgressDialog(int textResId);
    void showProgressDialog(int textResId, long time);
    void showProgressDialog(int iconId, int textResId, Runnable runnable);
    void showProgressDialog(int iconId, int textResId, long time);
    void showProgressDialog(int iconId, int textResId);
    void showLoadingWithText(boolean isShowProgressBar, boolean isShowText, String text);
    void showProgressDialog(int iconId, CharSequence text);
    void showProgressDialog(int iconId, int textResId, Runnable runnable, long time);
    void showProgressDialog(int iconId, Runnable runnable, long time);
}
