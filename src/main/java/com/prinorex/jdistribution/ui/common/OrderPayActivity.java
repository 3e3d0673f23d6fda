/*
 * Pays several pending orders in one charge. It reads a PendingOrders parcel from the "ParentData"
 * extra, lists its orders with the total, and on a pay tap joins the order numbers into a
 * comma-separated subject for PayUtils. For the "balance" channel success is handled at once; any
 * other channel hands the returned data to Pingpp.createPayment, and the outcome returns through
 * onActivityResult. The isPayIng flag stops a second payment while one runs, and the ids string
 * built in pay is reused to cancel on error, failure or cancel. On success the user goes to the
 * order list, or to the rating screen when one order was paid.
 */
package com.prinorex.jdistribution.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.adapter.OrderPayAdapter;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.Evaluation2Activity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.utils.LoadDialogUitls;
import com.prinorex.jdistribution.utils.MToast;
import com.prinorex.jdistribution.utils.pay.PayListView;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.utils.CustomClickListener;
import com.rennolio.commlib.utils.pay.PayParams;
import com.rennolio.commlib.utils.pay.PayUtils;
import com.rennolio.commlib.utils.pay.PayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单合并支付
 */
public class OrderPayActivity extends Activity {

    private OrderPayAdapter orderPayAdapter;
    private PayListView payListView;
    private TextView pay_tv, money_tv;
    private ListView order_pay_lv;
    private PendingOrders pendingOrder;
    /**
     * Orders being paid. It starts empty and is replaced by the parcel's list when that list is
     * non-null. Its size decides where paySuccess navigates.
     */
    private List<PendingOrders.OrderListBean> pendingOrders;
    /**
     * Comma-joined order numbers from the latest pay call, kept so cancelPay later receives the
     * same value.
     */
    private String ids = "";
    /**
     * Set at the start of pay and cleared in every payment callback and payment result, so extra
     * taps cannot start parallel payments.
     */
    private boolean isPayIng = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        initViews();
    }

    private void initViews() {
        payListView = findViewById(R.id.pay_lv);
        pay_tv = findViewById(R.id.pay_tv);
        money_tv = findViewById(R.id.money_tv);
        order_pay_lv = findViewById(R.id.order_pay_lv);
        pendingOrders = new ArrayList<>();
        // The caller must supply "ParentData"; the next line dereferences it with no null check.
        pendingOrder = this.getIntent().getParcelableExtra("ParentData");
        if (pendingOrder.getOrderList() != null) pendingOrders = pendingOrder.getOrderList();
        money_tv.setText(pendingOrder.getAllMoney() + "  元");
        orderPayAdapter = new OrderPayAdapter(this);
        orderPayAdapter.setOrderPayItems(pendingOrders);
        order_pay_lv.setAdapter(orderPayAdapter);
        // onFastClick is left empty, so only taps passed to onSingleClick can start a payment, and
        // only while none is running.
        pay_tv.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (!isPayIng) pay();
            }

            @Override
            protected void onFastClick() {
            }
        });
    }


    private void pay() {
        // Set before any async work so a tap arriving during the request sees it.
        isPayIng = true;
        LoadDialogUitls.INSTANCE.showLoadDialog(this, "支付中...");
        StringBuffer ids_temp = new StringBuffer();
        // Example: orders with FoNum 101 and 102 build "101,102,", and the next step drops the
        // trailing comma to give "101,102". An empty list gives "".
        for (int i = 0; i < pendingOrders.size(); i++) {
            ids_temp.append(pendingOrders.get(i).getFoNum() + ",");
        }
        ids = ids_temp.length() > 0 ? ids_temp.substring(0, ids_temp.length() - 1) : "";
        PayParams payParams = new PayParams();
        payParams.setChannel(payListView.getSelectPayChannal());
        payParams.setSubject(ids);
        payParams.setCurrency("cny");
        PayUtils.getInstance().pay(this, payParams, new PayUtils.PayListener() {
            @Override
            public void onSuccess(String pay_data) {
                isPayIng = false;
                // For "balance" no external payment screen is opened and paySuccess runs directly.
                // Other channels pass pay_data to Pingpp, whose result arrives in onActivityResult
                // with REQUEST_CODE_PAYMENT.
                if (payListView.getSelectPayChannal().equals("balance")) {
                    paySuccess();
                } else {
                    Pingpp.createPayment(OrderPayActivity.this, pay_data);
                    LoadDialogUitls.INSTANCE.close();
                }
            }

            @Override
            public void onError(String result) {
                // The error text is shown as both a Toast and an MToast error, the flag is
                // cleared, and the payment for the same ids is cancelled.
                Toast.makeText(OrderPayActivity.this, result, Toast.LENGTH_SHORT).show();
                Log.i("支付支付支付", result);
                isPayIng = false;
                MToast.getInstance().showError(OrderPayActivity.this, result);
                LoadDialogUitls.INSTANCE.close();
                PayUtils.getInstance().cancelPay(ids);
            }
        });
    }

    /**
     * Back presses are swallowed, so the user cannot leave mid-payment; the only finish() call
     * here is in paySuccess.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoadDialogUitls.INSTANCE.close();
        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // A missing Intent or a missing "pay_result" extra is treated as "cancel".
            String result = data == null || data.getStringExtra("pay_result") == null ? "cancel" : data.getStringExtra("pay_result");
            PayView.getInstance().dismiss();
            isPayIng = false;
            // Only "success" proceeds. "fail", "cancel" and any other string all cancel the
            // payment for ids and show an error.
            switch (result) {
                case "success":
                    paySuccess();
                    break;
                case "fail":
                    PayUtils.getInstance().cancelPay(ids);
                    MToast.getInstance().showError(this);
                    break;
                case "cancel":
                default:
                    PayUtils.getInstance().cancelPay(ids);
                    MToast.getInstance().showError(this);
                    break;
            }
        }
    }

    /**
     * With more than one order it opens the order list with type "9". Otherwise it opens the
     * rating screen for the adapter's first item, passing that item's ids, driver name and head
     * path, if the item is non-null. Either way this screen finishes.
     */
    void paySuccess() {
        MToast.getInstance().showSuccess(this);
        LoadDialogUitls.INSTANCE.close();
        if (pendingOrders.size() > 1) {
            Intent intent = new Intent(getApplicationContext(), MyOrderListActivity.class);
            intent.putExtra("type", "9");
            startActivity(intent);
        } else {
            PendingOrders.OrderListBean my = orderPayAdapter.getItem(0);
            if (my != null) {
                Intent intent = new Intent(getApplicationContext(), Evaluation2Activity.class);
                intent.putExtra("fdiId", my.getFdiId());
                intent.putExtra("foId", my.getFoId());
                intent.putExtra("driverName", my.getDriverName());
                intent.putExtra("driverHead", my.getHeadPath());
                startActivity(intent);
            }
        }
        finish();
    }
}
