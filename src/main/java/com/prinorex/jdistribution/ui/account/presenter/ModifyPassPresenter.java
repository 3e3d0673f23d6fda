/*
 * Declares requesting a code and changing password from old, new and repeated passwords.
 */
package com.prinorex.jdistribution.ui.account.presenter;

public interface ModifyPassPresenter {

    void getVerCode(String phoneNumber);

    void modifyPwd(String oldPwd,String password,String surePassword);
}
