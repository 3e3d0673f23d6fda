package com.prinorex.jdistribution.ui.account.presenter;

public interface ResetPwdPresenter {

    void getVerCode(String phoneNumber);

    /**
     * The password is passed twice, as password and surePassword, after the code.
     */
    void resetPassword(String phone,String verCode,String password,String surePassword);
}
