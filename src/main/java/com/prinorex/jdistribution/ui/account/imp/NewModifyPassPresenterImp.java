/*
 * Drives a forgot-password screen: it checks input, posts JSON requests through xUtils and reports
 * back only through the ModifyPassSync view given to the constructor. getVerCode asks the server
 * to send an SMS code. checkVerCode has that code checked. setPass sends the new password with a
 * "forget" flag. Both checkVerCode and setPass call onModifySuccess(null) when the server accepts,
 * and the presenter keeps no record of which step ran, so any ordering of the steps is left to the
 * view. Network errors and cancellations are ignored, so the view only hears about replies the
 * server actually returns.
 */
package com.prinorex.jdistribution.ui.account.imp;

import android.text.TextUtils;

import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.account.entity.UserData;
import com.prinorex.jdistribution.ui.account.presenter.NewModifyPassPresenter;
import com.prinorex.jdistribution.ui.account.sync.ModifyPassSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class NewModifyPassPresenterImp implements NewModifyPassPresenter {

    /**
     * Set once in the constructor and used from every network callback, so the view must still be
     * able to show toasts when replies arrive.
     */
    private ModifyPassSync sync;

    public NewModifyPassPresenterImp(ModifyPassSync sync) {
        this.sync = sync;
    }

    @Override
    public void getVerCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            sync.showToast("请输入手机号码");
            return;
        }
        // Only the character count is checked, not that the characters are digits: a 10-character
        // number stops here, while any 11-character string is sent.
        if (phone.length() != 11) {
            sync.showToast("请输入正确手机号码");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.REGISTER_VERCODE);
        params.addBodyParameterJSON("appType", "1");
        params.addBodyParameterJSON("telephone", phone);
        // Type "2" is also sent by checkVerCode, so the code requested here is of the same type
        // that gets verified.
        params.addBodyParameterJSON("verCodeType", "2");
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A successful code request stays silent here, with no toast and no view callback,
                // so the view gets no signal that the SMS was sent.
                if (!result.isSuccess()) {
                    sync.showToast(result.getMessage());
                }
            }

            // The three empty callbacks mean a failed or cancelled request shows nothing to the
            // user.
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

    /**
     * The phone is sent as given, without the empty or length checks that getVerCode applies.
     * Success calls onModifySuccess(null), the same callback setPass uses.
     */
    @Override
    public void checkVerCode(String phone, String verCode) {
        if (TextUtils.isEmpty(verCode)) {
            sync.showToast("请输入验证码");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.VERIFCATIONCODE);
        params.addBodyParameterJSON("appType", "1");
        params.addBodyParameterJSON("telephone", phone);
        params.addBodyParameterJSON("verCode", verCode);
        params.addBodyParameterJSON("verCodeType", "2");
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Both branches toast the server's message; only the accepted case also tells the
                // view to move on.
                if (result.isSuccess()) {
                    sync.showToast(result.getMessage());
                    sync.onModifySuccess(null);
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

    /**
     * password is sent as "password" and surePassword as "surePassword". The two are not compared
     * here, and phone and verCode are sent unchecked.
     */
    @Override
    public void setPass(String password, String surePassword, String phone, String verCode) {
        if (TextUtils.isEmpty(password)) {
            sync.showToast("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(surePassword)) {
            sync.showToast("请输入密码");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.ONLINE_RESETPASSWORD);
        params.addBodyParameterJSON("appType", "1");
        // This endpoint gets the phone under the key "telphone", while the code requests in this
        // file use "telephone".
        params.addBodyParameterJSON("telphone", phone);
        params.addBodyParameterJSON("verCode", verCode);
        params.addBodyParameterJSON("password", password);
        params.addBodyParameterJSON("surePassword", surePassword);
        // The "forget" flag is always sent as "1" from this method.
        params.addBodyParameterJSON("forget", "1");
        x.http().post(params, new Callback.CommonCallback<Result<UserData>>() {
            @Override
            public void onSuccess(Result<UserData> result) {
                if (result.isSuccess()) {
                    sync.showToast(result.getMessage());
                    // The view is notified before the returned UserData is saved, so anything the
                    // view does at once in onModifySuccess runs before saveUserInfo.
                    sync.onModifySuccess(null);
                    User.getUser().saveUserInfo(result.getData());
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
