package com.prinorex.jdistribution.ui.account.entity;

/**
 * Login name and password handed to LoginActivity to log in again.
 */
public class LoginParams {
    private String user;
    private String pass;

    public LoginParams(String user, String pass) {
        this.user = user;
        this.pass = pass;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }
}
