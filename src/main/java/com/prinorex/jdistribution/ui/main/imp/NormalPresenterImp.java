/*
 * Drives the normal single-shipment form through NormalSync. It loads car types and saved
 * addresses and requests a price estimate, each with an xUtils HTTP post. Unlike the matching
 * calls in MainPresenterImp, nothing is cached, no verify flag is set and reply codes other than
 * success are not told apart. calculatePrice writes into the caller's NormalParams and hands the
 * same object back together with the price.
 */
package com.prinorex.jdistribution.ui.main.imp;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.main.presenter.NormalPresenter;
import com.prinorex.jdistribution.ui.main.sync.NormalSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class NormalPresenterImp implements NormalPresenter {
    private NormalSync sync;


    public NormalPresenterImp(NormalSync sync) {
        this.sync = sync;
    }

    @Override
    public void getCarInfo() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.CARTYPE_LIST);
        x.http().post(builder, new Callback.CommonCallback<Result<List<CarInfo>>>() {
            @Override
            public void onSuccess(Result<List<CarInfo>> result) {
                // Only code "200" is accepted, and the list goes straight to the view without
                // being stored anywhere.
                if ("200".equals(result.getCode())) {
                    sync.showCarInfo(result.getData());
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

    @Override
    public void calculatePrice(final NormalParams normalParams) {
        // Start and end names are checked before the dialog appears, so a failed check shows one
        // toast and sends nothing.
        if (StringUtil.isEmpty(normalParams.getStartLocaName())) {
            sync.showToast("请选择出发点");
            return;
        }
        if (StringUtil.isEmpty(normalParams.getEndLocaName())) {
            sync.showToast("请选择目的地");
            return;
        }
        sync.showLoadingDialog("加载中...");
        // Freight type "1" is written into the caller's params in place. isVerify is left as the
        // caller set it.
        normalParams.setFreightType("1");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CALCULATEPRICE);
        builder.addBodyParameterJSON(normalParams);
        x.http().post(builder, new Callback.CommonCallback<Result<CalculatePrice>>() {
            @Override
            public void onSuccess(Result<CalculatePrice> result) {
                if (result.isSuccess()) {
                    // The same params object is returned with the price and carries the freight
                    // type set above. Any failure flag is toasted with the server message.
                    sync.onCalculatePriceSuccess(normalParams, result.getData());
                } else {
                    sync.showToast(result.getMessage());
                }
            }

            // Transport errors show nothing here. onFinished still closes the loading dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });
    }

    @Override
    public void loadAddrList() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_LISTOFTENADDR);
        x.http().post(builder, new Callback.CommonCallback<Result<List<Addr>>>() {
            @Override
            public void onSuccess(Result<List<Addr>> result) {
                // An unsuccessful reply shows a fixed not-found toast, not the server message.
                // Network errors are silent.
                if (result.isSuccess()) {
                    sync.showMyAddr(result.getData());
                } else {
                    sync.showToast("没有找到常用发货地");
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
