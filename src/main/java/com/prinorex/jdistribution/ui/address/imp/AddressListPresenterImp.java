/*
 * Fetches the merchant's frequently used addresses and deletes one by id, posting each request
 * through xUtils and reporting the outcome to the AddressListSync view. A response counts as
 * successful only when its code is the string "200"; any other code shows the server message as a
 * toast. The list request ends the view's refresh state once it finishes. The delete request hands
 * success to onDelSuccess and leaves reloading the list to the view.
 */
package com.prinorex.jdistribution.ui.address.imp;

import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.address.presenter.AddressPresenter;
import com.prinorex.jdistribution.ui.address.sync.AddressListSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.xutils.common.Callback;
import org.xutils.x;

public class AddressListPresenterImp implements AddressPresenter {

    private AddressListSync sync;

    public AddressListPresenterImp(AddressListSync sync) {
        this.sync = sync;
    }

    @Override
    public void loadAddrList() {
        // The list request carries no body parameters, so the builder holds only the endpoint.
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_LISTOFTENADDR);
        x.http().post(params, new Callback.CommonCallback<Result<List<Addr>>>() {
            @Override
            public void onSuccess(Result<List<Addr>> result) {
                // Comparing against the constant first means a null code falls through to the
                // toast branch instead of throwing.
                if ("200".equals(result.getCode())) {
                    sync.showAddrList(result.getData());
                } else {
                    sync.showToast(result.getMessage());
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
                // xUtils calls onFinished after success, error or cancellation alike, so the
                // refresh indicator stops even when the request fails.
                sync.finishRefresh();
            }
        });
    }

    @Override
    public void deleteOftenAddr(@NotNull String fodId) {
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.OFTENADDR_DELETEOFTENADDR);
        params.addBodyParameterJSON("fodId", fodId);
        // The response is typed as a list of addresses, but only its code and message are read.
        x.http().post(params, new Callback.CommonCallback<Result<List<Addr>>>() {

            @Override
            public void onSuccess(Result<List<Addr>> result) {
                if ("200".equals(result.getCode())) {
                    sync.onDelSuccess();
                } else {
                    sync.showToast(result.getMessage());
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


            }
        });
    }
}
