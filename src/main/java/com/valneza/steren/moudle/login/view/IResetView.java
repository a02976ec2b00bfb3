package com.valneza.steren.moudle.login.view;

/**
 * Contract of the reset-password screen: loading state, messages and the server's answer.
 */
public interface IResetView {
    void showLoading();
    void dismissLoading();
    void showToast(int resId);
    void resetPwd();
    void handleResult(String result);
    void handleFailResult(int errorCode, String result);
}
