package com.valneza.steren.moudle.login.view;

import com.valneza.steren.bean.account.Token;

/**
 * Contract of the login screen: loading state, messages and the server's answer.
 */
public interface ILoginView {
    void showLoading();
    void dismissLoading();
    void showToast(int messageId);
    void skip();
    void toForgotPwdActivity();
    void toRegisterActivity();
    void showNeedPPuaChecked();
    void handleResult(Token token);
    void handleFailResult(int errorCode, String msg);
}
