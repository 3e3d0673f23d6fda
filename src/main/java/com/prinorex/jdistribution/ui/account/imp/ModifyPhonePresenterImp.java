/*
 * Changes the account's phone number using a verification code. getVerCode checks an 11-character
 * phone, requests a type "3" code and calls onCodeSuccess when the server accepts. modifyTele
 * checks the phone and code and posts them. On success it replaces the stored user record and
 * token with the returned data before telling the view. Network errors in both methods are silent.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.account.entity.UserData;
import com.prinorex.jdistribution.ui.account.presenter.ModifyPhonePresenter;
import com.prinorex.jdistribution.ui.account.sync.ModifyPhoneSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class ModifyPhonePresenterImp implements ModifyPhonePresenter {

    private ModifyPhoneSync sync;

    public ModifyPhonePresenterImp(ModifyPhoneSync sync) {
        this.sync = sync;
    }

    /**
     * Checks in order: phone empty, phone length, code empty; the first failure toasts and returns
     * without a request.
     */
    @Override
    public void modifyTele(String telephone, String verCode) {
        if (TextUtils.isEmpty(telephone)) {
            sync.showToast("请输入手机号");
            return;
        }
        // Length only: any 11 characters pass, for example "13800138000"; 10 or 12 are rejected.
        if (telephone.length() != 11) {
            sync.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            sync.showToast("请输入验证码");
            return;
        }
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.MODIFYTELE);
        // The body key here is "telphone", while getVerCode sends "telephone"; each must match
        // what its endpoint reads.
        builder.addBodyParameterJSON("telphone", telephone);
        builder.addBodyParameterJSON("verCode", verCode);
        x.http().post(builder, new Callback.CommonCallback<Result<UserData>>() {
            @Override
            public void onSuccess(Result<UserData> result) {
                if (result.isSuccess()) {
                    // Overwrites the stored record and token; the returned data must carry
                    // non-null JSON and token, since saveUserInfo trims both.
                    User.getUser().saveUserInfo(result.getData());
                    // Called after saving, so the view reads the new number from User.
                    sync.onModifySuccess();
                    sync.showToast("修改成功");
                }else{
                    sync.showToast(result.getMessage());
                }
            }

            // Failures give the user no message.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });



    }

    @Override
    public void getVerCode(String telephone) {
        if (TextUtils.isEmpty(telephone)) {
            sync.showToast("请输入手机号码");
            return;
        }
        if (telephone.length() != 11) {
            sync.showToast("请输入正确手机号码");
            return;
        }
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.REGISTER_VERCODE);
        // Type "3" for this flow; the password flow uses "2".
        builder.addBodyParameterJSON("verCodeType", "3");
        builder.addBodyParameterJSON("appType", "1");
        builder.addBodyParameterJSON("telephone", telephone);

        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // The view is told only on success; a failure shows the server message
                    // instead.
                    sync.onCodeSuccess();
                } else {
                    sync.showToast(result.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
