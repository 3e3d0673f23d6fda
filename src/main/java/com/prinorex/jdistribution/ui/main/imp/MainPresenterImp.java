/*
 * Drives the main screen: it sends HTTP requests through xUtils and passes the parsed replies to
 * the MainSync view callbacks. Building the presenter starts four requests at once (activity
 * coupons, account snapshot, car types, pending orders), and their replies come back
 * asynchronously in no fixed order. Some replies are also written to the default MMKV store: the
 * default address, the car type list and the work time. Price calculation fills in the caller's
 * NormalParams in place and posts it. It then closes the loading dialog in onFinished whatever the
 * outcome.
 */
package com.prinorex.jdistribution.ui.main.imp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.prinorex.jdistribution.config.APIPrivate;
import com.prinorex.jdistribution.ui.activitycenter.entity.Coupon;
import com.prinorex.jdistribution.ui.activitycenter.entity.Record;
import com.prinorex.jdistribution.ui.activitycenter.entity.WorkTimeBean;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.DefaultAddr;
import com.prinorex.jdistribution.ui.main.entity.MainNotice;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.main.presenter.MainPresenter;
import com.prinorex.jdistribution.ui.main.sync.MainSync;
import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class MainPresenterImp implements MainPresenter {
    /**
     * Target of every view update. It is called from inside the HTTP callbacks and held for the
     * presenter's whole lifetime.
     */
    private MainSync sync;
    /**
     * Default MMKV instance. It is fetched once and used as a key-value cache for reply data that
     * later screens may read.
     */
    private MMKV mmkv;

    public MainPresenterImp(MainSync sync) {
        this.sync = sync;
        // This must be set before the requests below start, because the getCarInfo callback writes
        // to it and could run as soon as its reply arrives.
        mmkv = MMKV.defaultMMKV();
        // These four calls only start requests. Each result reaches sync later, in whatever order
        // the replies arrive.
        getActivityList();
        getVoucherCount();
        getCarInfo();
        pendingOrders();
    }

    //打开图片选择器
    @Override
    public void startImagePicker(final Activity activity, final int requestCode) {
        // The picker opens only after READ_EXTERNAL_STORAGE is granted. A denial does nothing, so
        // the caller never gets a result for requestCode.
        PermissionsUtil.requestPermission(activity, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // Picks from the external image collection. requestCode is passed through
                // unchanged so the activity's onActivityResult can match this result.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void getActivityList() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_VOUCHER_LIST_ACTIVITY);
        x.http().post(builder, new Callback.CommonCallback<Result<List<Coupon>>>() {
            @Override
            public void onSuccess(Result<List<Coupon>> result) {
                // A count is sent only when the code is the string "200" and the list is
                // non-empty. For example, three coupons give showCoupon(3), while an empty or null
                // list updates nothing.
                if ("200".equals(result.getCode()) && result.getData() != null && result.getData().size() > 0) {
                    sync.showCoupon(result.getData().size());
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
    public void getVoucherCount() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_SNAPSHOTINFO);
        // This reply is taken as a raw String and parsed by hand with org.json instead of through
        // Result.
        x.http().post(builder, new Callback.CommonCallback<String>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onSuccess(String result) {
                Log.i("getVoucherCountgetVoucherCount", result);
                try {
                    JSONObject json = new JSONObject(result);
                    // getBoolean and getJSONObject throw JSONException when their key is missing,
                    // which skips all four view updates. optString instead returns an empty string
                    // for an absent field, so partial data still updates every view.
                    if (json.getBoolean("success")) {
                        String voucherCount = json.getJSONObject("data").optString("countVoucher");
                        String unreadMessageNum = json.getJSONObject("data").optString("unreadMessageNum");
                        String accountMoney = json.getJSONObject("data").optString("accountMoney");
                        String marketName = json.getJSONObject("data").optString("marketName");
                        sync.showAccountMoney(accountMoney);
                        sync.showMyVoucherCount(voucherCount);
                        sync.showUnreadMessageNum(unreadMessageNum);
                        sync.showMarketName(marketName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
    public void defaultOftenAddr() {
        ParamsJSONBuilder builder =
                new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_DEFAULTOFTENADDR);
        x.http().post(builder, new Callback.CommonCallback<Result<DefaultAddr>>() {
            @Override
            public void onSuccess(Result<DefaultAddr> result) {
                // A successful reply with no address calls showMeInfo instead. A failed reply or a
                // network error updates nothing.
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        sync.showDefaultAddr(result.getData());
                        // The endpoint constant itself serves as the MMKV key, and the value
                        // stored is the entity's own JSON string.
                        mmkv.putString(APIPrivate.MERCHANT_OFTENADDR_DEFAULTOFTENADDR, result.getData().getJsonData());
                    } else {
                        sync.showMeInfo();
                    }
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
    public void getCarInfo() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.CARTYPE_LIST);
        x.http().post(builder, new Callback.CommonCallback<Result<List<CarInfo>>>() {
            @Override
            public void onSuccess(Result<List<CarInfo>> result) {
                // Only code "200" is accepted. The list is saved as Gson JSON under
                // "SAVE_CAR_INFO" before the view receives it.
                if ("200".equals(result.getCode())) {
                    mmkv.putString("SAVE_CAR_INFO", new Gson().toJson(result.getData()));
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

    //计算价格 type货运定义
    @Override
    public void calculatePrice(final int type, final NormalParams normalParams) {
        // Both names are checked before the loading dialog appears, so an early return leaves no
        // dialog to close.
        if (StringUtil.isEmpty(normalParams.getStartLocaName())) {
            sync.showToast("请选择出发点");
            return;
        }
        if (StringUtil.isEmpty(normalParams.getEndLocaName())) {
            sync.showToast("请选择目的地");
            return;
        }
        sync.showLoadingDialog("加载中...");
        // The params are changed in place, so the caller's object keeps freight type "1" and the
        // verify flag set below.
        normalParams.setFreightType("1");
        // type 1 sends isVerify "0". Any other value, for example 2, sends "1".
        if (type == 1) {
            normalParams.setIsVerify("0");
        } else {
            normalParams.setIsVerify("1");
        }
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CALCULATEPRICE);
        builder.addBodyParameterJSON(normalParams);
        x.http().post(builder, new Callback.CommonCallback<Result<CalculatePrice>>() {
            @Override
            public void onSuccess(Result<CalculatePrice> result) {
                // Code "250" re-queries pending orders instead of showing a price. "40001" goes to
                // showNotWorking with the server message, and any other code is toasted.
                if (result.getCode().equals("250")) {
                    pendingOrders();
                } else if (result.getCode().equals("200")) {
                    // Copies the returned anticipated amount into the old-amount field, then hands
                    // the result on with the same type and params object.
                    result.getData().setOldFoAnticipatedMoney(result.getData().getFoAnticipatedMoney());
                    sync.onCalculatePriceSuccess(type, normalParams, result.getData());
                } else if (result.getCode().equals("40001")) {
                    sync.showNotWorking(result.getMessage());
                } else {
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
                // xUtils runs this after success, error or cancellation, so the dialog closes and
                // the finish callback fires on every path, including the empty onError.
                sync.cancleLoadingDialog();
                sync.onCalculatePriceFinish();
            }
        });
    }

    //计算价格 合并订单
    @Override
    public void calculatePriceMerge(final int type, final NormalParams normalParams) {
        sync.showLoadingDialog("加载中...");
        // Unlike calculatePrice, this path checks no start or end. The appointment time is
        // overwritten with the current epoch milliseconds as a decimal string, and the freight
        // type becomes "2".
        normalParams.setAppointmenttTime(System.currentTimeMillis() + "");
        normalParams.setFreightType("2");
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ORDER_CALCULATEPRICE_MERGE);
        builder.addBodyParameterJSON(normalParams);
        x.http().post(builder, new Callback.CommonCallback<Result<CalculatePrice>>() {
            @Override
            public void onSuccess(Result<CalculatePrice> result) {
                if (result.isSuccess()) {
                    result.getData().setOldFoAnticipatedMoney(result.getData().getFoAnticipatedMoney());
                    // The result is reported with the caller's type: 1 shows the estimate, 2 goes on
                    // to order creation.
                    sync.onCalculatePriceSuccess(type, normalParams, result.getData());
                } else {
                    sync.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Here a transport error is toasted with the exception message. onFinished still
                // closes the dialog afterwards.
                sync.showToast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
                sync.onCalculatePriceFinish();
            }
        });
    }

    @Override
    public void loadAddrList() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_OFTENADDR_LISTOFTENADDR);
        x.http().post(builder, new Callback.CommonCallback<Result<List<Addr>>>() {
            @Override
            public void onSuccess(Result<List<Addr>> result) {
                // Any unsuccessful reply shows a fixed not-found toast, not the server message. A
                // network error shows nothing.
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

    @Override
    public void recordPopups() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ACTIVITY_CENTER_RECORD_POPUPS);
        // Sent as GET, while the other requests in this presenter are POSTs.
        x.http().get(builder, new Callback.CommonCallback<Result<ArrayList<Record>>>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Result<ArrayList<Record>> result) {
                // The popup is shown only for a successful reply whose list is non-null and
                // non-empty.
                if (result.isSuccess() && result.getData() != null) {
                    if (result.getData() != null && result.getData().size() > 0) {
                        sync.showRecordPop(result.getData());
                    }
                }
            }
        });
    }

    @Override
    public void pendingOrders() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.ACCOUNT_REMIND_PENDINGORDERS);
        x.http().post(builder, new Callback.CommonCallback<Result<PendingOrders>>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Result<PendingOrders> result) {
                // Also runs again when calculatePrice gets code "250". A failed reply or null
                // payload leaves the view as it is.
                if (result.isSuccess() && result.getData() != null) {
                    sync.showPendingOrders(result.getData());
                }
            }
        });
    }

    @Override
    public void getWorkTime() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPrivate.MERCHANT_WORKTIME);
        x.http().post(builder, new Callback.CommonCallback<Result<WorkTimeBean>>() {

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Result<WorkTimeBean> result) {
                if (result.isSuccess() && result.getData() != null) {
                    // The work time is saved as Gson JSON under the endpoint constant before
                    // obtainWorking is called, so the cache already holds the new value when the
                    // view is notified.
                    mmkv.putString(APIPrivate.MERCHANT_WORKTIME, new Gson().toJson(result.getData()));
                    sync.obtainWorking();
                }
            }
        });
    }

    @Override
    public void getMainNotice() {
        ParamsJSONBuilder builder = new ParamsJSONBuilder(APIPublic.MAINNOTICE);
        x.http().post(builder, new Callback.CommonCallback<Result<List<MainNotice>>>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the view is given null, so it still gets a notice callback
                // when the request fails.
                sync.setNoticeList(null);
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Result<List<MainNotice>> result) {
                // The data is passed on with no check of success or code, so an unsuccessful reply
                // can also hand the view a null list.
                sync.setNoticeList(result.getData());
            }

        });
    }
}
