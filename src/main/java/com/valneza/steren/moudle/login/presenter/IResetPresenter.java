/*
 * Contract for the presenter that sets a new password using a verification code.
 */
package com.valneza.steren.moudle.login.presenter;

public interface IResetPresenter {
  void resetPwd(String account, String password, String confirmPassword, String code);
}
