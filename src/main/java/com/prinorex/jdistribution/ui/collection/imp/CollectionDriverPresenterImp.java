/*
 * Loads the user's collected drivers and deletes a batch of them, reporting to a
 * CollectionDriverSync view. The query switches the view between an empty state and its normal
 * state depending on whether any drivers came back, then hands the list over. A non-successful
 * query result changes nothing on screen. The delete posts the ids as a JSON array inside a
 * loading dialog that closes in onFinished, and calls onDelSuccess only on success.
 */
package com.prinorex.jdistribution.ui.collection.imp;

import com.google.gson.Gson;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.collection.entity.Driver;
import com.prinorex.jdistribution.ui.collection.presenter.CollectionDriverPresenter;
import com.prinorex.jdistribution.ui.collection.sync.CollectionDriverSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class CollectionDriverPresenterImp implements CollectionDriverPresenter {
    private CollectionDriverSync sync;

    public CollectionDriverPresenterImp(CollectionDriverSync sync) {
        this.sync = sync;
    }

    @Override
    public void queryCollectDriver() {
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.QUERYCOLLECTDRIVER);
        x.http().post(params, new Callback.CommonCallback<Result<List<Driver>>>() {

            @Override
            public void onSuccess(Result<List<Driver>> result) {
                if (result.isSuccess()) {
                    // Null and zero-size data both count as empty and show the placeholder
                    // drawable with the "暂无收藏司机" message.
                    if (result.getData() == null || result.getData().size() <= 0) {
                        sync.showEmptyView(R.drawable.ic_nullview, "暂无收藏司机");
                    } else {
                        sync.showNormalView();
                    }
                    // Runs on both branches, so the list view also receives null or an empty list.
                    sync.showCollectionDriverList(result.getData());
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

    @Override
    public void deleteCollectDriver(String[] fcd_ids) {
        sync.showLoadingDialog("删除中...");
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPrivate.DELETECOLLECTDRIVER);
        // Gson serializes the array as a JSON array, e.g. {"a1", "b2"} becomes ["a1","b2"], and
        // that string is the whole body.
        params.addBodyParameterJSON(new Gson().toJson(fcd_ids));
        x.http().post(params, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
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
                // Closes the dialog opened above whether the request succeeded, failed or was
                // cancelled.
                sync.cancleLoadingDialog();
            }
        });
    }
}
