package com.valneza.steren.account;

/**
 * The logged-in account: the user name kept on the phone.
 */
public class Account {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
