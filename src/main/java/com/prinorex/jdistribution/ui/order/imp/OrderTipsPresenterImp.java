/*
 * Fetches the charge explanation for the order tips screen and passes it to OrderTipsSync as a
 * single two-line string. Only successful responses reach the sync.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.order.presenter.OrderTipsPresenter;
import com.prinorex.jdistribution.ui.order.sync.OrderTipsSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

public class OrderTipsPresenterImp implements OrderTipsPresenter {
    private OrderTipsSync sync;


    public OrderTipsPresenterImp(OrderTipsSync sync) {
        this.sync = sync;
    }

    @Override
    public void getChargeExplainStr() {
        ParamsJSONBuilder builder =new ParamsJSONBuilder(APIPrivate.CHARGE_EXPLAINSTR);
        x.http().post(builder, new Callback.CommonCallback<Result<ArrayList<String>>>() {
            @Override
            public void onSuccess(Result<ArrayList<String>> result) {
                if (result.isSuccess()){
                    // Joins the first two returned strings with a newline, e.g. ["a","b"] gives
                    // "a\nb". The list must hold at least two entries for get(1) to succeed.
                    String res=result.getData().get(0)+"\n"+result.getData().get(1);
                    sync.onChargeExplainSuccess(res);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
