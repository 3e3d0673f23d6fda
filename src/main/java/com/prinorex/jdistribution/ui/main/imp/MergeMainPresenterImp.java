/*
 * Drives the merged-order form. It checks the required MergeParams fields, posts them to the merge
 * price endpoint and reports the price to MergeMainSync, and it separately loads the saved
 * shipping addresses. Checking stops at the first empty field: that field gets its own toast, no
 * dialog opens and no request is sent.
 */
package com.prinorex.jdistribution.ui.main.imp;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.MergeParams;
import com.prinorex.jdistribution.ui.main.presenter.MergeMainPresenter;
import com.prinorex.jdistribution.ui.main.sync.MergeMainSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class MergeMainPresenterImp implements MergeMainPresenter{
    private MergeMainSync sync;
    public MergeMainPresenterImp(MergeMainSync sync) {
        this.sync=sync;
    }
    @Override
    public void calculatePriceMerge(final MergeParams params) {
        // The checks run in a fixed order: start, end, length, width, height, weight. For example,
        // a form with a start but no end and no length reports only the missing end.
        if(StringUtil.isEmpty(params.getStartLocaName())){
            sync.showToast("请选择出发点");
            return;
        }

        if(StringUtil.isEmpty(params.getEndLocaName())){
            sync.showToast("请选择目的地");
            return;
        }

        if(StringUtil.isEmpty(params.getGoodsLength())){
            sync.showToast("请输入长");
            return;
        }

        if(StringUtil.isEmpty(params.getGoodsWidth())){
            sync.showToast("请输入宽");
            return;
        }

        if(StringUtil.isEmpty(params.getGoodsHeight())){
            sync.showToast("请输入高");
            return;
        }

        if(StringUtil.isEmpty(params.getGoodsWeight())){
            sync.showToast("请输入重量");
            return;
        }
        sync.showLoadingDialog("提交中...");
        // Every merged price request overwrites the params with the current epoch milliseconds as
        // the appointment time and freight type "2".
        params.setAppointmenttTime(System.currentTimeMillis()+"");
        params.setFreightType("2");
        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.ORDER_CALCULATEPRICE_MERGE);
        
        builder.addBodyParameterJSON(params);
        x.http().post(builder, new Callback.CommonCallback<Result<CalculatePrice>>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.showToast(ex.getMessage());
            }

            @Override
            public void onFinished() {
                // xUtils calls this after success, error or cancellation, so the dialog opened
                // above always closes.
                sync.cancleLoadingDialog();
            }

            @Override
            public void onSuccess(Result<CalculatePrice> result) {
                // The server message is toasted after every parsed reply, on success as well as on
                // failure.
                if(result.isSuccess()){
                    sync.onCalculatePriceSuccess(result.getData());
                }
                sync.showToast(result.getMessage());
            }
        });
    }
    @Override
    public void loadAddrList() {
        ParamsJSONBuilder builder=new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_LISTOFTENADDR);
        x.http().post(builder,new Callback.CommonCallback<Result<List<Addr>>>(){
            @Override
            public void onSuccess(Result<List<Addr>> result) {
                // An unsuccessful reply shows a fixed not-found toast. Network errors are silent.
                if(result.isSuccess()){
                    sync.showMyAddr(result.getData());
                }else{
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
