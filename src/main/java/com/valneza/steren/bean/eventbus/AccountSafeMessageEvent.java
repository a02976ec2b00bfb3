/*
 * Carries an account-safety state (logout, password reset or login success) as a MessageEvent
 * payload. The constructor is private, so instances come only from create.
 */
package com.valneza.steren.bean.eventbus;

public class AccountSafeMessageEvent extends MessageEvent<AccountSafeMessageEvent.State> {
    public enum State {
        LOGOUT, RESET_PWD, LOGIN_SUCCESS
    }

    private AccountSafeMessageEvent(State data) {
        super(data);
    }

    public static AccountSafeMessageEvent create(State data) {
        return new AccountSafeMessageEvent(data);
    }
}
