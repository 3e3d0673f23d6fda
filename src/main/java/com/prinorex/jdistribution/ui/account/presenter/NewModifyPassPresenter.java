package com.prinorex.jdistribution.ui.account.presenter;

public interface NewModifyPassPresenter {

    void getVerCode(String phoneNumber);

    /**
     * SetPass takes the code and its VerifycodeID, plus the password twice.
     */
    void SetPass(String Verifycode,String VerifycodeID,String pass,  String conpass);

    void RealVerCode(String VerCode,String VerifycodeID);
}
