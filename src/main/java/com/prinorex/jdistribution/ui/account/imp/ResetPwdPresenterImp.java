/*
 * Handles password reset from the login side. getVerCode requests a type "2" SMS code and tells
 * the view through onCodeSuccess. resetPassword checks every field, shows a loading dialog, and
 * posts the new password. When the reset succeeds, the screen is closed and the phone and new
 * password are broadcast through ObserverTools under "RESETPWDACTIVITY_FLAG" for any registered
 * observer.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.LoginParams;
import com.prinorex.jdistribution.ui.account.presenter.ResetPwdPresenter;
import com.prinorex.jdistribution.ui.account.sync.ResetPwdSync;
import com.rennolio.commlib.base.BaseSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.observer.ObserverTools;

import org.xutils.common.Callback;
import org.xutils.x;

public class ResetPwdPresenterImp implements ResetPwdPresenter {

    private ResetPwdSync sync;

    public ResetPwdPresenterImp(BaseSync sync) {
        // The cast throws ClassCastException unless the view is a ResetPwdSync.
        this.sync = (ResetPwdSync) sync;
    }

    @Override
    public void resetPassword(final String phone, String verCode, final String password, final String surePassword) {
        if (TextUtils.isEmpty(phone)) {
            sync.showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            sync.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verCode)) {
            sync.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            sync.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(surePassword)) {
            sync.showToast("请输确认密码");
            return;
        }
        // After this check surePassword equals password, so the LoginParams built on success carry
        // the new password.
        if (!password.equals(surePassword)) {
            sync.showToast("两次密码不一致");
            return;
        }
        sync.showLoadingDialog("修改中...");
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.RESETPASSWORD);
        // The phone goes out under "telphone" here, while getVerCode below uses "telephone".
        params.addBodyParameterJSON("telphone", phone);
        params.addBodyParameterJSON("verCode", verCode);
        params.addBodyParameterJSON("password", password);
        params.addBodyParameterJSON("surePassword", surePassword);
        params.addBodyParameterJSON("appType", "1");
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.showToast("修改成功");
                    // The activity is finished before the notification is posted, so observers get
                    // the credentials after this screen starts closing.
                    sync.finishActivity();
                    LoginParams loginParams = new LoginParams(phone, surePassword);
                    ObserverTools.getInstance().postNotification("RESETPWDACTIVITY_FLAG", loginParams);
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
                // Closes the dialog for accepted, rejected, failed and cancelled requests alike.
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void getVerCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            sync.showToast("请输入手机号码");
            return;
        }
        if (phone.length() != 11) {
            sync.showToast("请输入正确手机号码");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.REGISTER_VERCODE);
        // Type "2" is also what the forget-password presenter requests, unlike registration's "1".
        params.addBodyParameterJSON("verCodeType", "2");
        params.addBodyParameterJSON("appType", "1");
        params.addBodyParameterJSON("telephone", phone);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    // Unlike the forget-password presenter, a successful code request is reported
                    // to the view here.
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
