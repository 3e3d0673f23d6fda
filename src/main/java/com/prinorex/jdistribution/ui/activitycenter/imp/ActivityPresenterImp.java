/*
 * Issues the activity-center network requests through xUtils' x.http() and reports the outcomes to
 * the ActivitySync given in the constructor. getList posts to the voucher list endpoint and
 * recordList sends a GET for the record list. Each one shows an empty view when the returned data
 * is null or has no items, and otherwise passes the list on. fetch posts a single voucher id and
 * tells the view which id succeeded. Callbacks run asynchronously, and errors, cancellation and
 * non-success codes lead to no call on the view.
 */
package com.prinorex.jdistribution.ui.activitycenter.imp;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.ui.activitycenter.presenter.ActivityPresenter;
import com.prinorex.jdistribution.ui.activitycenter.sync.ActivitySync;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class ActivityPresenterImp implements ActivityPresenter {
    /**
     * This is the view callback that receives every result. It is set once in the constructor and
     * never replaced.
     */
    private ActivitySync sync;

    public ActivityPresenterImp(ActivitySync sync) {
        this.sync=sync;
    }

    @Override
    public void getList() {
        ParamsJSONBuilder params=new ParamsJSONBuilder(APIPrivate.MERCHANT_VOUCHER_LIST_ACTIVITY);
        x.http().post(params, new Callback.CommonCallback<Result<List<Coupon>>>() {
            @Override
            public void onSuccess(Result<List<Coupon>> listResult) {
                // Success is decided by comparing the code string with "200". Any other code,
                // including a null one, falls through with no view update.
                if ("200".equals(listResult.getCode())){
                    // A null list and a zero-size list both lead to the same empty view, with the
                    // drawable and the placeholder text.
                    if (listResult.getData()==null || listResult.getData().size()<=0) {
                        sync.showEmptyView(R.drawable.ic_nulloffer, "暂无活动");
                    } else {
                        sync.showList(listResult.getData());
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The error is only logged; the view is not told, so any loading state it shows
                // stays as it is.
                throwable.printStackTrace();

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
    public void fetch(String id) {
        ParamsJSONBuilder params=new ParamsJSONBuilder(APIPrivate.MERCHANT_VOUCHER_FETCH);
        // The id is sent as the fvId field of the JSON body.
        params.addBodyParameterJSON("fvId",id);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if ("200".equals(result.getCode())){
                    // The same id given to fetch is handed back unchanged. Java lets the anonymous
                    // callback capture it because the parameter is effectively final.
                    sync.onFetchSuccess(id);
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
    public void recordList() {
        ParamsJSONBuilder params=new ParamsJSONBuilder(APIPrivate.ACTIVITY_CENTER_RECORD_LIST);
        // Unlike the other two requests, this one uses GET, and success is judged by
        // Result.isSuccess() rather than by the literal "200" code.
        x.http().get(params, new Callback.CommonCallback<Result<List<Record>>>() {
            @Override
            public void onSuccess(Result<List<Record>> result) {
                if (result.isSuccess()){
                    if (result.getData()==null||result.getData().size()<=0){
                        // This shows the same empty drawable and text as getList, so the view
                        // cannot tell from this call which request came back empty.
                        sync.showEmptyView(R.drawable.ic_nulloffer,"暂无活动");
                    }else {
                        sync.showRecordList(result.getData());
                    }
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
