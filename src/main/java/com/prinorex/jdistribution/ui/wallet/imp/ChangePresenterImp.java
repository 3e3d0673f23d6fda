/*
 * Requests the account's balance transactions and passes them to a ChangeSync. A loading dialog
 * opens before the post and closes in onFinished. If the success flag is set, the data list, which
 * may be null, goes to showList; otherwise the server message is toasted.
 */
package com.prinorex.jdistribution.ui.wallet.imp;

import com.prinorex.jdistribution.ui.wallet.entity.Change;
import com.prinorex.jdistribution.ui.wallet.presenter.ChangePresenter;
import com.prinorex.jdistribution.ui.wallet.sync.ChangeSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 余额变动明细
 */
public class ChangePresenterImp implements ChangePresenter {
    private ChangeSync sync;

    public ChangePresenterImp(ChangeSync sync) {
        this.sync = sync;
    }

    @Override
    public void transactions() {
        sync.showLoadingDialog("加载中...");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.ACCOUNT_BALANCE_TRANSACTIONS);
        x.http().post(builder, new Callback.CommonCallback<Result<List<Change>>>() {
            @Override
            public void onSuccess(Result<List<Change>> result) {
                if (result.isSuccess()) {
                    // The data is passed unchecked; ChangeListActivity.showList treats null and
                    // empty alike.
                    sync.showList(result.getData());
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
                // Pairs with the dialog opened at the start. onFinished runs after success, error
                // or cancel, so the dialog always closes.
                sync.cancleLoadingDialog();
            }
        });
    }
}
