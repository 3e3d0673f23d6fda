/*
 * Handles a password change and the verification-code request for it. modifyPwd checks four
 * conditions in turn and stops at the first failure with a toast. Then it posts old, new and
 * confirm passwords. On success it builds LoginParams from the stored phone and the new password
 * so the caller can log in again. getVerCode checks the phone length, requests a code of type "2"
 * and speaks only on failure.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.LoginParams;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.account.presenter.ModifyPassPresenter;
import com.prinorex.jdistribution.ui.account.sync.ModifyPassSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class ModifyPassPresenterImp implements ModifyPassPresenter {

    private ModifyPassSync sync;

    public ModifyPassPresenterImp(ModifyPassSync sync) {
        this.sync = sync;
    }

    /**
     * Checks run in order: old, new, confirm, then match; the empty checks come first so equals is
     * never called on null.
     */
    @Override
    public void modifyPwd(String oldPwd, String password, String surePassword) {
        if (TextUtils.isEmpty(oldPwd)) {
            sync.showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            sync.showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(surePassword)) {
            sync.showToast("请确认新密码");
            return;
        }
        // For example "abc123" and "abc124" differ, so the user sees a toast and no request is
        // sent.
        if (!password.equals(surePassword)) {
            sync.showToast("两次密码不一致");
            return;
        }
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.MODIFYPWD);
        builder.addBodyParameterJSON("oldPwd", oldPwd);
        builder.addBodyParameterJSON("password", password);
        // Both new values are sent even though they already matched here.
        builder.addBodyParameterJSON("surePassword", surePassword);

        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // Needs a saved user record, since getUserInfo is null when none is stored.
                    // surePassword equals the new password at this point.
                    LoginParams loginParams = new LoginParams(User.getUser().getUserInfo().getLoginTel(),surePassword);
                    // The view gets the new credentials before the success toast is shown.
                    sync.onModifySuccess(loginParams);
                    sync.showToast("修改成功");
                }else{
                    sync.showToast(result.getMessage());
                }
            }

            // Network failures produce no message to the user.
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
        // Only the length is checked: a 10-character "1380013800" is rejected, while any 11
        // characters, digits or not, pass.
        if (telephone.length() != 11) {
            sync.showToast("请输入正确手机号码");
            return;
        }
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.REGISTER_VERCODE);
        builder.addBodyParameterJSON("appType", "1");
        builder.addBodyParameterJSON("telephone", telephone);
        // Code type "2" here; the phone-change flow asks for type "3".
        builder.addBodyParameterJSON("verCodeType", "2");
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A successful send is silent; only a failure shows the server message.
                if (!result.isSuccess()) {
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
