/*
 * Sends payment requests, balance queries and settlement unlocks, each as one xUtils POST built
 * with ParamsJSONBuilder, and reports the replies through listener interfaces. The pay overloads
 * for Activity and Fragment first require the WeChat or Alipay app when that channel is chosen.
 * They then post PayParams to ACCOUNT_CHARGE and decode the reply's code, data and message with
 * org.json. All callers share one instance from getInstance.
 */
package com.rennolio.commlib.utils.pay;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.rennolio.commlib.config.APIPublic;
import com.rennolio.commlib.net.ParamsJSONBuilder;
import com.rennolio.commlib.net.Result;
import com.rennolio.commlib.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.x;

public class PayUtils {
    private static PayUtils payUtils = new PayUtils();
    /**
     * Set by setPayLisener and by pay after its install checks; the response callbacks in pay
     * report to the listener passed to that call, not to this field.
     */
    private PayListener payLisener;

    public void setPayLisener(PayListener payLisener) {
        this.payLisener = payLisener;
    }

    public static PayUtils getInstance() {
        return payUtils;
    }

    /**
     * Passes a null listener, so install-check failures, results and errors are not reported
     * anywhere.
     */
    public void pay(Activity context, PayParams payParams) {
        pay(context, payParams, null);
    }
    public void pay(Fragment fragment, PayParams payParams) {
        pay(fragment, payParams, null);
    }

    public void pay(Activity context, PayParams payParams, PayListener payLisener) {

        // Choosing WeChat without the WeChat app installed ends here with an install prompt sent
        // to onError; no request is made.
        if (PayChannel.WXPAY.equals(payParams.getChannel()) && !AppUtils.isWeixinAvilible(context)) {
            if (payLisener != null) payLisener.onError("请安装微信");
            return;
        }

        // Same check for the Alipay channel; other channels, such as OVERPAY, skip both checks.
        if (PayChannel.ALIPAY.equals(payParams.getChannel()) && !AppUtils.isAliPayAvilible(context)) {
            if (payLisener != null) payLisener.onError("请安装支付宝");
            return;
        }

        // Runs only after both checks pass, so a rejected call leaves the previous value in place.
        this.payLisener = payLisener;
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.ACCOUNT_CHARGE);
        params.addBodyParameterJSON(payParams);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("支付结果|" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString turns a numeric code into text, so a code of 200 as a number or as
                    // a string both succeed; a missing code defaults to 101 and counts as failure.
                    if (jsonObject.optString("code", "101").equals("200")) {
                        // A missing data field gives an empty string; a nested object arrives as
                        // its JSON text.
                        String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                        if (payLisener != null) payLisener.onSuccess(data);
                    } else {
                        // The server's message is passed on, or a generic pay error text when it
                        // is absent.
                        if (payLisener != null) payLisener.onError(jsonObject.optString("message", "支付错误"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON lands here and is reported with the generic pay
                    // error text.
                    if (payLisener != null) payLisener.onError("支付错误");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                // The throwable's message is passed on as it is and may be null.
                if (payLisener != null) payLisener.onError(throwable.getMessage());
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
     * Same steps as the Activity overload, with the install checks made against the fragment's
     * host activity.
     */
    public void pay(Fragment fragment, PayParams payParams, PayListener payLisener) {

        if (PayChannel.WXPAY.equals(payParams.getChannel()) && !AppUtils.isWeixinAvilible(fragment.getActivity())) {
            if (payLisener != null) payLisener.onError("请安装微信");
            return;
        }

        if (PayChannel.ALIPAY.equals(payParams.getChannel()) && !AppUtils.isAliPayAvilible(fragment.getActivity())) {
            if (payLisener != null) payLisener.onError("请安装支付宝");
            return;
        }
        this.payLisener=payLisener;
        ParamsJSONBuilder params= new ParamsJSONBuilder(APIPublic.ACCOUNT_CHARGE);
        params.addBodyParameterJSON(payParams);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the raw reply at error level; unlike the Activity overload, transport
                // errors below are not printed.
                Log.e("赢得一块钱", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "101").equals("200")) {
                        String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
                        if (payLisener != null) payLisener.onSuccess(data);
                    } else {
                        if (payLisener != null) payLisener.onError(jsonObject.optString("message", "支付错误"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (payLisener != null) payLisener.onError("支付错误");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                if (payLisener != null) payLisener.onError(throwable.getMessage());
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
     * onSuccess gets the reply's data text or an empty string; onError gets a message, which may
     * be null after a transport failure.
     */
    public interface PayListener {
        void onSuccess(String data);

        void onError(String msg);
    }

    public interface OnCancelPayListener {
        void onCancel();
    }

    /**
     * 查询余额
     *
     * @param overCallBack
     */
    public void getOver(final OverCallBack overCallBack) {
        // Posts with no body fields; only a successful Result reaches onSuccess, and a reply that
        // arrives but is not successful calls neither method.
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.ACCOUNT_SNAPSHOOT);
        x.http().post(params, new Callback.CommonCallback<Result<MyWalletEntity>>() {
            @Override
            public void onSuccess(Result<MyWalletEntity> result) {
                if (result.isSuccess()) {
                    // String concatenation turns a null accountMoney into the text null.
                    overCallBack.onSuccess("" + result.getData().getAccountMoney());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                overCallBack.onError(throwable.getMessage());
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
     * 解除支付中的订单
     */
    public void cancelPay(String foNum) {
        // Sends foNum under the key foNum; every outcome is ignored, so callers get no
        // confirmation that the unlock happened.
        ParamsJSONBuilder params = new ParamsJSONBuilder(APIPublic.ACCOUNT_SETTLEMENT_UNLOCK);
        params.addBodyParameterJSON("foNum", foNum);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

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
     * onSuccess receives the balance as text, and onError receives the transport error message.
     */
    public interface OverCallBack {
        void onSuccess(String over);

        void onError(String msg);
    }

}
