/*
 * Contract for the forgot-password presenter: request a code, then verify it.
 */
package com.valneza.steren.moudle.login.presenter;

public interface IForgotPresenter {
  void getAuthCode(String account, int type);

  void checkAuthCode(String account, String code);
}
