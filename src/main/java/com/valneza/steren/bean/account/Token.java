package com.valneza.steren.bean.account;

/**
 * The token the server returns at login.
 */
public class Token {

    private String token;

    public String getToken() {
        return token;
    }
}
