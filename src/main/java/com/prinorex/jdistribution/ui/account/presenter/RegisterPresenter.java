/*
 * Declares registration steps: request a verification code, fetch projects, and submit name, image
 * and license URIs, phone, code, both passwords, salesman number and projects.
 */
package com.prinorex.jdistribution.ui.account.presenter;

import android.net.Uri;

import com.prinorex.jdistribution.ui.common.entity.ProjectItem;

import java.util.ArrayList;

public interface RegisterPresenter {
    void getVerCode(String phoneNumber);

    void getProject();

    void register(String friName,Uri headImg,Uri license, String friTele, String verCode,String password,String surePassword,String salesmanNo,ArrayList<ProjectItem> projects);
}
