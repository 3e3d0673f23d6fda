/*
 * Fetches the data behind the handling-price screen: the carry option table, the price for a
 * chosen option, the vehicle list and the handling rules. Each request is independent and sends
 * its result to the sync through its own callback, so they may be made in any order. The option
 * table and rules responses arrive as raw strings and are parsed on an xUtils background task
 * before their result is posted. Every onError is empty, so the sync only ever hears about
 * successful responses.
 */
package com.prinorex.jdistribution.ui.order.imp;

import com.google.gson.Gson;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.order.entity.CarryData;
import com.prinorex.jdistribution.ui.order.entity.HandingRulesDate;
import com.prinorex.jdistribution.ui.order.entity.HandlingDate;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.presenter.HandlingPricePresenter;
import com.prinorex.jdistribution.ui.order.sync.HandlingPriceSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.x;

public class HandlingPricePresenterImp implements HandlingPricePresenter {
    /**
     * Package-private and set once in the constructor; all callbacks here report through it.
     */
    HandlingPriceSync sync;

    public HandlingPricePresenterImp(HandlingPriceSync sync) {
        this.sync = sync;
    }


    @Override
    public void getHandingList() {
        // The body is taken as a raw String because its data field is a nested array that
        // expandData parses by hand.
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_MOBILE_QUERYCARRYBASELIST);
        x.http().post(builder, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // No result-code check is made here; whatever body arrives goes straight to
                // expandData for parsing.
                expandData(result);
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

    /**
     * Turns the data field, a JSON array of arrays, into two grids with matching row and column
     * positions: the parsed CarryItems, and their carryBaseName strings. For example, data
     * [[a,b],[c]] gives lists [[A,B],[C]] and stringList [[nameA,nameB],[nameC]].
     */
    void expandData(final String result) {
        x.task().start(new AbsTask<CarryData>() {
            @Override
            protected CarryData doBackground() throws Throwable {
                JSONObject object = new JSONObject(result);
                String data = object.getString("data");
                CarryData carryData = new CarryData();
                Gson gson = new Gson();
                List<List<CarryData.CarryItem>> lists = new ArrayList<>();
                List<List<String>> stringList = new ArrayList<>();
                // The data value is read as a string and parsed again as an array, so it must be a
                // JSON array text.
                JSONArray rows = new JSONArray(data);
                for (int i = 0; i < rows.length(); i++) {
                    JSONArray row = rows.getJSONArray(i);
                    List<CarryData.CarryItem> carryItems = new ArrayList<>();
                    List<String> items = new ArrayList<>();
                    for (int j = 0; j < row.length(); j++) {
                        // Each cell is read back as a string and mapped by Gson, so a cell must be
                        // a JSON object matching CarryItem.
                        CarryData.CarryItem carryItem = gson.fromJson(row.getString(j), CarryData.CarryItem.class);
                        carryItems.add(carryItem);
                        items.add(carryItem.getCarryBaseName());
                    }
                    // Rows are added to both lists in the same step, which keeps the name grid
                    // aligned with the item grid.
                    stringList.add(items);
                    lists.add(carryItems);
                }
                carryData.setLists(lists);
                carryData.setStringList(stringList);
                return carryData;
            }

            @Override
            protected void onSuccess(CarryData carryData) {
                sync.onGetSuccess(carryData);
            }

            @Override
            protected void onError(Throwable throwable, boolean b) {

            }
        });

    }

    @Override
    public void getPrice(String fctId, OrderParams.OrderCarry carry) {
        // The price request sends fctId plus the base, floor and elevator values of the chosen
        // OrderCarry.
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPrivate.ORDER_CARRYMONEY_DETAILED);
        paramsJSONBuilder.addBodyParameterJSON("fctId",fctId);
        paramsJSONBuilder.addBodyParameterJSON("carryBaseId",carry.getCarryBaseId());
        paramsJSONBuilder.addBodyParameterJSON("carryFloorId",carry.getCarryFloorId());
        paramsJSONBuilder.addBodyParameterJSON("carryElevatorValue",carry.getCarryElevatorValue());
        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<HandlingDate>>() {
            @Override
            public void onSuccess(Result<HandlingDate> result) {
                // Only a successful result reaches details; a failed one is dropped with no
                // message.
                if (result.isSuccess()){
                    sync.details(result.getData());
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
    public void getCarInfo() {
        ParamsJSONBuilder paramsJSONBuilder = new ParamsJSONBuilder(APIPublic.LIST_SPECIAL);

        x.http().post(paramsJSONBuilder, new Callback.CommonCallback<Result<List<CarInfo>>>() {
            @Override
            public void onSuccess(Result<List<CarInfo>> result) {
                // This endpoint is checked by the code string "200" rather than by isSuccess.
                if ("200".equals(result.getCode())) {
                    sync.showCarInfo(result.getData());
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
    public void getRegular() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_HANDLINGRULES);
        x.http().post(builder, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ruleData(result);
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


    void ruleData(final String result) {
        x.task().start(new AbsTask<HandingRulesDate>() {
            @Override
            protected HandingRulesDate doBackground() throws Throwable {
                Gson gson = new Gson();
                // The whole response body, not just its data field, is mapped onto
                // HandingRulesDate.
                return gson.fromJson(result, HandingRulesDate.class);
            }

            @Override
            protected void onSuccess(HandingRulesDate handingRulesDate) {
                // Only a parse that succeeds delivers rules. A Gson failure goes to the empty
                // onError.
                sync.regular(handingRulesDate);
            }

            @Override
            protected void onError(Throwable throwable, boolean b) {

            }
        });

    }

}
