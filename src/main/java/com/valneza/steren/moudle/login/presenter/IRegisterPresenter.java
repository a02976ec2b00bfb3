/*
 * Contract for the register presenter: request a sign-up code, then submit registration.
 */
package com.valneza.steren.moudle.login.presenter;

public interface IRegisterPresenter {
  void getAuthCode(String account);

  void register(String account, String password, String confirmPwd, String nickname, String authCode, boolean agreed);
}
