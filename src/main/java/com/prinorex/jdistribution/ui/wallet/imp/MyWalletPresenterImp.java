/*
 * Posts one account snapshot request. If the success flag is set, it passes the balance and the
 * bank-card count from the answer to MyWalletSync; otherwise it toasts the server message. Network
 * errors and cancellation report nothing, and no loading state is shown.
 */
package com.prinorex.jdistribution.ui.wallet.imp;

import com.prinorex.jdistribution.ui.wallet.presenter.MyWalletPresenter;
import com.prinorex.jdistribution.ui.wallet.sync.MyWalletSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.pay.MyWalletEntity;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 我的钱包: reads the balance and the bank-card count from the account snapshot.
 */
public class MyWalletPresenterImp implements MyWalletPresenter {
    private MyWalletSync sync;

    public MyWalletPresenterImp(MyWalletSync sync) {
        this.sync = sync;
    }

    @Override
    public void snapshoot() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.ACCOUNT_SNAPSHOOT);
        x.http().post(builder, new Callback.CommonCallback<Result<MyWalletEntity>>() {
            @Override
            public void onSuccess(Result<MyWalletEntity> result) {
                if (result.isSuccess()) {
                    // Reads both figures from the same snapshot object, balance first and then
                    // card count, and passes each to its own view method.
                    sync.showAccountMoney(result.getData().getAccountMoney());
                    sync.showMyCardCount(result.getData().getBankCardNum());
                } else {
                    // A message appears only on a failed flag; a successful answer shows none.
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
