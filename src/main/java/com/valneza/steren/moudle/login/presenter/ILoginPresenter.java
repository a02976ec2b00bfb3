/*
 * Contract for the login presenter, taking credentials and the agreement checkbox state.
 */
package com.valneza.steren.moudle.login.presenter;

public interface ILoginPresenter {
  void login(String account, String password, boolean agreed);
}
