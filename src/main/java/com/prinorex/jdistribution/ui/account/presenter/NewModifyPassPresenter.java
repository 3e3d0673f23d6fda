package com.prinorex.jdistribution.ui.account.presenter;

public interface NewModifyPassPresenter {

    void getVerCode(String phoneNumber);

    /**
     * setPass takes the password twice, plus the phone and the code.
     */
    void setPass(String password, String surePassword, String phone, String verCode);

    void checkVerCode(String phone, String verCode);
}
