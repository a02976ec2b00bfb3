package com.valneza.steren.moudle.login.view;

/**
 * Contract of the delete-account screen: loading state, messages and the server's answer.
 */
public interface ILogoutView {
    void showLoading();
    void dismissLoading();
    void showToast(int resId);
    void handleResult(String result);
    void handleFailResult(int errorCode, String msg);
}
