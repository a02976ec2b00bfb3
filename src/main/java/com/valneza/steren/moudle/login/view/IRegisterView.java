package com.valneza.steren.moudle.login.view;

/**
 * Contract of the register screen: loading state, messages and the server's answer.
 */
public interface IRegisterView {
    void showLoading();
    void dismissLoading();
    void showToast(int resId);
    void toLoginActivity();
    void getAuthCode();
    void onAuthCodeSuccess();
    void onAuthCodeFailed(int errorCode);
    void register();
    void showNeedPPuaChecked();
    void handleResult(String result);
    void handleFailResult(int errorCode, String result);
}
