package com.prinorex.jdistribution.ui.account.presenter;

public interface ResetPwdPresenter {

    void getVerCode(String phoneNumber);

    /**
     * The password is passed twice, as passWord and password2, together with the code.
     */
    void resetPassword(String phoneNumber,String passWord,String password2,String verCode);
}
