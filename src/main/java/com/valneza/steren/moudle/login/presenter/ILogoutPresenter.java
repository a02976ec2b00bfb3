/*
 * Contract for the presenter that signs the current user out.
 */
package com.valneza.steren.moudle.login.presenter;

public interface ILogoutPresenter {
    void logout();
}
