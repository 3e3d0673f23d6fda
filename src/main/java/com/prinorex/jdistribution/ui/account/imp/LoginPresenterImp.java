/*
 * Checks the login name and password, then posts a login request carrying the push token and fixed
 * app and user type codes. A reply code of "200" saves the returned user data through User and
 * tells the view. Any reply's message is shown as a toast. The loading dialog opens only once
 * validation passes and is closed again in onFinished.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.account.entity.UserData;
import com.prinorex.jdistribution.ui.account.presenter.LoginPresenter;
import com.prinorex.jdistribution.ui.account.sync.LoginSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.tencent.mmkv.MMKV;

import org.xutils.common.Callback;
import org.xutils.x;

public class LoginPresenterImp implements LoginPresenter {

    private LoginSync loginSync;

    /**
     * The sync is the view side that receives toasts, dialog calls and the success signal.
     */
    public LoginPresenterImp(LoginSync loginSync) {
        this.loginSync = loginSync;
    }
    /**
     * Refreshed on each login from the stored push token, or "" when none has been saved.
     */
    private String deviceId;
    @Override
    public void login(String loginName,String loginPwd) {
        // TextUtils.isEmpty treats both null and "" as empty, so either stops here with a prompt
        // and no request.
        if (TextUtils.isEmpty(loginName)) {
            loginSync.showToast("输入用户名");
            return;
        }
        if (TextUtils.isEmpty(loginPwd)) {
            loginSync.showToast("输入密码");
            return;
        }

        // Shown only after both checks pass, so an early return never leaves a dialog open.
        loginSync.showLoadingDialog("登录中...");
        //获取推送id
        deviceId = MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG","");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.LOGIN);
        builder.addBodyParameterJSON("loginName", loginName);
        builder.addBodyParameterJSON("loginPwd", loginPwd);
        //1安卓、2ios
        builder.addBodyParameterJSON("appType", "1");
        // 接口编码 2：分销  5：餐厅
        builder.addBodyParameterJSON("userType", "2");
        // Sent even when it is "", when no push token is stored yet.
        builder.addBodyParameterJSON("deviceId",deviceId);
        builder.addBodyParameterJSON("deviceType","1");

        x.http().post(builder, new Callback.CommonCallback<Result<UserData>>() {
            @Override
            public void onSuccess(Result<UserData> result) {
                loginSync.cancleLoadingDialog();
                    // The code is compared as the string "200"; any other code skips saving but
                    // still shows the server message below.
                    if ("200".equals(result.getCode())) {
                        User.getUser().saveUserInfo(result.getData());
                        loginSync.onLoginSuccess();
                    }
                // Runs for both outcomes, so a successful login also toasts the server's message.
                loginSync.showToast(result.getMessage());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or parse failure; the dialog is still closed by onFinished.
                loginSync.showToast("登录失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog closes on each of them.
                loginSync.cancleLoadingDialog();
            }
        });

    }


}
