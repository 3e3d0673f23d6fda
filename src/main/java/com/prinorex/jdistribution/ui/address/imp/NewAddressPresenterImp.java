/*
 * Validates and saves a new frequently used address, and deletes one by id, reporting to an
 * AddressSync view. newAddress checks the shipper name and then the phone number, stops with a
 * toast at the first check that fails, and only then posts the whole AddrParams object. A
 * successful save shows a toast and asks the view to close and refresh, a failed save shows the
 * server message, and a network error shows a server-error toast. Deletion runs inside a loading
 * dialog that onFinished closes.
 */
package com.prinorex.jdistribution.ui.address.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.address.entity.AddrParams;
import com.prinorex.jdistribution.ui.address.presenter.NewAddressPresenter;
import com.prinorex.jdistribution.ui.address.sync.AddressSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import org.xutils.common.Callback;
import org.xutils.x;

public class NewAddressPresenterImp implements NewAddressPresenter {

    private AddressSync sync;

    public NewAddressPresenterImp(AddressSync sync) {
        this.sync = sync;
    }

    @Override
    public void newAddress(AddrParams addr) {
        // Checks run in this order, so an entry missing both name and phone reports only the
        // missing name ("请输入发货人").
        if(addr.getPlPersonName().isEmpty()){
            sync.showToast("请输入发货人");
            return;
        }
        if(addr.getPlTelephone().isEmpty()){
            sync.showToast("请输入手机号");
            return;
        }
        // Only the length is checked: "1380013800" has 10 characters and gets the "请输入正确的手机号"
        // toast, while any 11-character string passes.
        if(addr.getPlTelephone().length()!=11){
            sync.showToast("请输入正确的手机号");
            return;
        }
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_SAVEOFTENADDR);
        // The whole parameter object goes into the request body rather than single named fields.
        params.addBodyParameterJSON(addr);
        x.http().post(params, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                if (result.isSuccess()) {
                    sync.showToast("保存成功");
                    sync.finishWithRefresh();
                } else {
                    sync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.showToast("服务器异常");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void deleteOftenAddr(String fodId) {
        // Opened before the request is posted and closed in onFinished, which xUtils runs after
        // success, error or cancellation.
        sync.showLoadingDialog("删除中...");
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.OFTENADDR_DELETEOFTENADDR);
        params.addBodyParameterJSON("fodId", fodId);
        x.http().post(params, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                // A result that is not successful only closes the dialog; no message is shown.
                if (result.isSuccess()) {
                    sync.onDelSuccess();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();

            }
        });
    }
}
