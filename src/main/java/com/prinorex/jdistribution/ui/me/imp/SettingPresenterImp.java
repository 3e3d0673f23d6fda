/*
 * Posts a logout request and tells the settings view to log out when the server answers with code
 * "200" or "802". For any other code it shows the server's message. The two checks are separate,
 * so on "802" the first check fails and the message is shown, then the second check logs out, and
 * the user sees both.
 */
package com.prinorex.jdistribution.ui.me.imp;

import com.prinorex.jdistribution.ui.me.presenter.SettingPresenter;
import com.prinorex.jdistribution.ui.me.sync.SettingSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class SettingPresenterImp implements SettingPresenter {

    private SettingSync settingSync;

    public SettingPresenterImp(SettingSync settingSync) {
        this.settingSync = settingSync;
    }


    @Override
    public void exitLogin() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.LOGIN_EXIT);
        x.http().post(builder, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if ("200".equals(result.getCode())) {
                    settingSync.loginOut();
                } else {
                    settingSync.showToast(result.getMessage());
                }
                // Not tied to the check above, so this runs even after the message toast for a
                // non-200 code.
                if ("802".equals(result.getCode())) {
                    settingSync.loginOut();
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
