package com.valneza.steren.moudle.login.view;

/**
 * Contract of the forgot-password screen: loading state, messages and the server's answer.
 */
public interface IForgotView {
    void showLoading();
    void dismissLoading();
    void showToast(int messageId);
    void getAuthCode();
    void onAuthCodeSuccess();
    void onAuthCodeFailed(int errorCode);
    void next();
    void handleResult(String status);
    void handleFailResult(int errorCode, String msg);
}
