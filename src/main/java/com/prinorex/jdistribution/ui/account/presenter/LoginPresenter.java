/*
 * Declares the login action, taking a phone number and password.
 */
package com.prinorex.jdistribution.ui.account.presenter;

public interface LoginPresenter {
    void login(String phoneNumber,String passWord);
}
