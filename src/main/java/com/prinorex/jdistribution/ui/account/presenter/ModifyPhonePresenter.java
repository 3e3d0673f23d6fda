/*
 * Declares code requests and a phone change confirmed by a verification code.
 */
package com.prinorex.jdistribution.ui.account.presenter;

public interface ModifyPhonePresenter {

    void getVerCode(String phoneNumber);

    void modifyTele(String phoneNumber, String verCode);
}
