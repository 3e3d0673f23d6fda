/*
 * Requests the user's vouchers as a raw string, parses the JSON by hand and gives a MyVoucher to
 * the view only when the code is "200". The data object's keys "1", "2" and "3" hold the
 * available, used and expired arrays, and Gson turns each into Voucher objects. A missing key
 * leaves that list empty rather than null. Any JSON error, such as a missing code, message,
 * success or data field, is printed and the view gets nothing.
 */
package com.prinorex.jdistribution.ui.me.imp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.me.entity.MyVoucher;
import com.prinorex.jdistribution.ui.me.entity.Voucher;
import com.prinorex.jdistribution.ui.me.presenter.VoucherListPresenter;
import com.prinorex.jdistribution.ui.me.sync.VoucherListSync;
import com.rennolio.commlib.net.ParamsJSONBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class VoucherListPresenterImp implements VoucherListPresenter {
    private VoucherListSync sync;

    public VoucherListPresenterImp(VoucherListSync sync) {
        this.sync = sync;
    }

    @Override
    public void getList() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_VOUCHER_LIST_ME);
        // Taking the body as a string lets each field be read and checked here.
        x.http().post(builder, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.i("请求返回数据:" + s);
                MyVoucher myVoucher=new MyVoucher();
                String code = "";
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);

                    code = jsonObject.getString("code");
                    // fields are required even though their values are unused
                    jsonObject.getString("message");
                    jsonObject.getBoolean("success");

                    Gson gson = new Gson();
                    ArrayList<Voucher> available = new ArrayList<>();
                    ArrayList<Voucher> used = new ArrayList<>();
                    ArrayList<Voucher> expired = new ArrayList<>();
                    JSONObject data = jsonObject.getJSONObject("data");
                    // Key "1" uses getJSONArray, which throws when the value is not an array and
                    // drops the whole response; "2" and "3" use optJSONArray, which gives null and
                    // keeps the empty list, so {"1":[],"2":"x"} yields two empty lists.
                    if (data.has("1")) {
                        JSONArray available_json = data.getJSONArray("1");
                        if (available_json != null) {
                            available = gson.fromJson(available_json.toString(), new TypeToken<List<Voucher>>() {
                            }.getType());
                        }
                    }

                    if (data.has("2")) {
                        JSONArray used_json = data.optJSONArray("2");
                        if (used_json != null) {
                            used = gson.fromJson(used_json.toString(), new TypeToken<List<Voucher>>() {
                            }.getType());
                        }
                    }

                    if (data.has("3")) {
                        JSONArray expired_json = data.optJSONArray("3");
                        if (expired_json != null) {
                            expired = gson.fromJson(expired_json.toString(), new TypeToken<List<Voucher>>() {
                            }.getType());
                        }
                    }
                    myVoucher.setAvailable(available);
                    myVoucher.setUsed(used);
                    myVoucher.setExpired(expired);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning here skips the code check, so the sync is not called for a body
                    // that fails to parse.
                    return;
                }

                // The code is checked only after parsing succeeds, so a "200" response with a bad
                // data field still shows nothing, and a parsed response with any other code is
                // dropped.
                if ("200".equals(code)) {
                    sync.showList(myVoucher);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The error is only printed; the view is not told the request failed.
                ex.printStackTrace();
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
