/*
 * Shows the order confirmation screen. It takes order parameters and a price quote from the
 * launching intent. The user can choose carrying, installation, remark tags, a voucher and, for
 * merged orders, goods dimensions, and the order is then submitted through the presenter. The
 * displayed total lives in price_tv and is mirrored into calculatePrice's anticipated money;
 * calculateThePrice rebuilds it from the base quote plus any carrying fee minus any selected
 * voucher. Presenter results arrive as OrderCreateSync callbacks on this activity, and a merged
 * order's deposit payment returns through onActivityResult.
 */
package com.prinorex.jdistribution.ui.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.amap.api.services.core.LatLonPoint;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.utils.HandlingDialog;
import com.prinorex.jdistribution.ui.main.utils.HandlingPicker;
import com.prinorex.jdistribution.ui.order.entity.CarryData;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.imp.OrderCreatePresenterImp;
import com.prinorex.jdistribution.ui.order.presenter.OrderCreatePresenter;
import com.prinorex.jdistribution.ui.order.sheet.CouponBottomSheet;
import com.prinorex.jdistribution.ui.order.sync.OrderCreateSync;
import com.prinorex.jdistribution.utils.MToast;
import com.pingplusplus.android.Pingpp;
import com.rennolio.commlib.base.BaseActivity;
import com.rennolio.commlib.utils.AppUtils;
import com.rennolio.commlib.utils.pay.PayView;
import com.rennolio.commlib.widget.SegmentControl;

import java.math.BigDecimal;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves both as the title bar callback, whose onBack finishes the screen, and as the presenter's
 * view through OrderCreateSync, so carry data, carry price, charge text and submit results arrive
 * as calls on this activity.
 */
public class OrderCreateActivity extends BaseActivity implements BaseActivity.DetailCallBack, OrderCreateSync {
    private View order_root_rl, merge_info_li, merge_tip_li;
    private LinearLayout order_carryly, ifInstall_bz, favorable_li, doubt_tv;
    private RelativeLayout order_carryrl, ifInstall_bzlv;
    private ImageView doubt_iv;
    private SegmentControl order_type_sw, ifInstall_sem;
    private View price_detail_li;
    private TextView order_new_tv, price_tv, favorable_tv;
    private TextView merge_tip_tv, protocol_tv;
    private CheckBox favorable_cb, protocol_cb;
    private EditText long_text_et, width_text_et, height_text_et, weight_text_et, remark_et;
    /**
     * Pickup and drop-off coordinates, parsed in initOrder from the latitude and longitude strings
     * in orderParams and passed on to the price detail screen.
     */
    private LatLonPoint startPoi, endPoi;
    private CarInfo carInfo;
    /**
     * Carrying fee from the presenter; null means no carrying service, so calculateThePrice adds
     * nothing.
     */
    private BigDecimal carryPrice;
    private List<CalculatePrice.RemarkBean> remarkBeanList;
    private OrderParams orderParams;
    /**
     * Quote from the intent. getOldFoAnticipatedMoney keeps the base price, while
     * foAnticipatedMoney is overwritten with the current total after each recalculation.
     */
    private CalculatePrice calculatePrice;
    private OrderCreatePresenter presenter;
    /**
     * Null when no voucher is applied; when set, its fvMoney is subtracted in calculateThePrice.
     */
    private CalculatePrice.VoucherListBean mVoucherListBean;//优惠券

    /**
     * Attached to orderParams only for non-merge orders in initOrder; also carries the chosen
     * voucher id, or null when none is applied.
     */
    private OrderParams.SpeedInfoBean speedInfoBean = new OrderParams.SpeedInfoBean();
    /**
     * Holds goods size, weight, deposit and merge discount; it is attached to orderParams on every
     * submit tap.
     */
    private OrderParams.MergeInfoBean mergeInfoBean = new OrderParams.MergeInfoBean();
    /**
     * A single instance reused by every carrying dialog submission and set on orderParams each
     * time.
     */
    private OrderParams.OrderCarry orderCarry = new OrderParams.OrderCarry();
    private CarryData carryData;//搬运费数据
    private OrderInfo mOrderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity as the DetailCallBack under the given title.
        setContentViewForDetail(R.layout.activity_order_create, "确认订单", this);
        // initPresenter must run first because initViews reads calculatePrice, which initPresenter
        // loads from the intent; initOrder comes last because it fills views found by initViews.
        initPresenter();
        initViews();
        initOrder();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        doubt_iv = findViewById(R.id.doubt_iv);
        ifInstall_bzlv = findViewById(R.id.ifInstall_bzlv);
        ifInstall_bz = findViewById(R.id.ifInstall_bz);
        ifInstall_sem = findViewById(R.id.ifInstall_sem);
        order_root_rl = findViewById(R.id.order_root_rl);
        favorable_li = findViewById(R.id.favorable_li);
        protocol_cb = findViewById(R.id.protocol_cb);
        favorable_cb = findViewById(R.id.favorable_cb);
        favorable_tv = findViewById(R.id.favorable_tv);
        price_detail_li = findViewById(R.id.price_detail_li);
        order_new_tv = findViewById(R.id.order_new_tv);
        price_tv = findViewById(R.id.price_tv);
        order_type_sw = findViewById(R.id.order_type_sw);
        doubt_tv = findViewById(R.id.doubt_tv);
        order_carryrl = findViewById(R.id.order_carry_rl);
        order_carryly = findViewById(R.id.order_carry_ly);
        merge_info_li = findViewById(R.id.merge_info_li);
        merge_tip_li = findViewById(R.id.merge_tip_li);
        long_text_et = findViewById(R.id.long_text_et);
        width_text_et = findViewById(R.id.width_text_et);
        height_text_et = findViewById(R.id.height_text_et);
        weight_text_et = findViewById(R.id.weight_text_et);
        remark_et = findViewById(R.id.remark_et);
        protocol_tv = findViewById(R.id.protocol_tv);
        merge_tip_tv = findViewById(R.id.merge_tip_tv);

        // Builds one tappable tag per predefined remark; with no remarks list the whole tag row is
        // hidden.
        if (calculatePrice.getRemarksList() != null) {
            remarkBeanList = calculatePrice.getRemarksList();
            for (int i = 0; i < remarkBeanList.size(); i++) {
                TextView tv = new TextView(thisActivity);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every tag except the last gets a 15 pixel right margin, so three tags leave two
                // gaps.
                if (i != remarkBeanList.size() - 1) {
                    params.setMargins(0, 0, 15, 0);
                }
                tv.setLayoutParams(params);
                tv.setText(remarkBeanList.get(i).getRemarksName());
                tv.setBackgroundResource(R.drawable.bg_create_bz);
                tv.setTextColor(getResources().getColor(R.color.color333));
                tv.setTextSize(12);
                // A copy of the loop index that the lambda can capture, since i itself keeps
                // changing.
                int index = i;
                tv.setOnClickListener(v -> {
                    // Appends the tag content to the trimmed existing text, so tapping two tags
                    // joins both contents with no separator.
                    remark_et.setText(remark_et.getText().toString().trim() + remarkBeanList.get(index).getContent());
                });
                ifInstall_bz.addView(tv);
            }
        } else {
            ifInstall_bzlv.setVisibility(View.GONE);
        }
        // Opens the user agreement page in WebActivity through its uri extra.
        protocol_tv.setOnClickListener(v -> {
            Intent webIntent = new Intent(thisActivity, WebActivity.class);
            webIntent.putExtra("uri", "https://app.example/freight-h5/#/agreement/user");
            startActivity(webIntent);
        });
        //运费说明
        doubt_iv.setOnClickListener(v -> {
            Intent webIntent = new Intent(thisActivity, WebActivity.class);
            webIntent.putExtra("uri", "https://app.example/freight-h5/#/agreement/freightfee");
            startActivity(webIntent);
        });
        //搬运费用
        doubt_tv.setOnClickListener(v -> {
            // Shows the carrying fee explanation screen.
            startActivity(new Intent(this, HandlingPriceActivity.class));
        });
        //订单费用
        price_detail_li.setOnClickListener(v -> {
            // Marks the quote as merged when foType is "2" before handing it, with both points, to
            // the price list.
            calculatePrice.setMerge(orderParams.getFoType().equals("2"));
            Intent intent = new Intent(thisActivity, PriceListActivity.class);
            intent.putExtra("startPoi", startPoi);
            intent.putExtra("endPoi", endPoi);
            intent.putExtra("calculatePrice", calculatePrice);
            // The carrying fee is passed only when one was priced, and the voucher amount only for
            // non-merge orders with a voucher applied.
            if (carryPrice != null) {
                intent.putExtra("transport", carryPrice.toString());
            }
            if (!orderParams.isMerge() && mVoucherListBean != null) {
                intent.putExtra("coupon", mVoucherListBean.getFvMoney() + "");
            }
            startActivity(intent);
        });
        // 安装选择
        ifInstall_sem.setOnSegmentControlClickListener(index -> {
            // Stores the segment index as a string, so the first segment gives "0" and the second
            // "1".
            orderParams.setIfInstall(index + "");
        });
        //优惠券
        favorable_tv.setOnClickListener(v -> {
            // Picking a voucher checks the box, recomputes the total with that voucher's money and
            // stores its id in speedInfoBean for submission.
            CouponBottomSheet.init().show(getSupportFragmentManager(), calculatePrice.getVoucherList(), (index, voucher) -> {
                favorable_cb.setChecked(true);
                mVoucherListBean = voucher;
                calculateThePrice();
                favorable_tv.setText(voucher.getFvName() + ",减" + voucher.getFvMoney() + "元");
                speedInfoBean.setFvId(voucher.getFvId());
            });
        });

        //优惠券监听
        favorable_cb.setOnTouchListener((v, event) -> !favorable_cb.isChecked());

        //优惠券监听
        favorable_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only unchecking is handled here. The touch listener above consumes touches while the
            // box is unchecked, so the box gets checked only through voucher selection or
            // coupon().
            if (!isChecked) {
                mVoucherListBean = null;
                // Restores the base price; calculateThePrice below then adds any carrying fee
                // back.
                calculatePrice.setFoAnticipatedMoney(calculatePrice.getOldFoAnticipatedMoney());
                favorable_cb.setChecked(false);
                speedInfoBean.setFvId(null);
                if (calculatePrice.getVoucherList() != null && calculatePrice.getVoucherList().size() > 0) {
                    favorable_tv.setText("选择优惠券");
                } else {
                    favorable_tv.setText("没有优惠券");
                }
                calculateThePrice();
            }
        });
        //创建订单
        order_new_tv.setOnClickListener(v -> {
            // Copies quote and form values into orderParams. The money taken from the quote here
            // is replaced a few lines down by the displayed total in price_tv.
            orderParams.setFoAnticipatedMileage(calculatePrice.getFoAnticipatedMileage());
            orderParams.setFoAnticipatedMoney(calculatePrice.getFoAnticipatedMoney());
            orderParams.setFoTime(System.currentTimeMillis() + "");
            orderParams.setBeyondMileage(calculatePrice.getBeyondMileage());
            orderParams.setBeyondMoney(calculatePrice.getBeyondMoney());
            orderParams.setFoDescription(remark_et.getText().toString());
            // The earnest money from the quote becomes the deposit to pay for merged orders.
            mergeInfoBean.setPayAdvanceMoney(calculatePrice.getEarnestMoney());
            mergeInfoBean.setGoodsHeight(height_text_et.getText().toString());
            mergeInfoBean.setGoodsLength(long_text_et.getText().toString());
            mergeInfoBean.setGoodsWeight(weight_text_et.getText().toString());
            mergeInfoBean.setGoodsWidth(width_text_et.getText().toString());
            orderParams.setMergeInfo(mergeInfoBean);
            orderParams.setFoAnticipatedMoney(price_tv.getText().toString());
            OrderParams.MergeInfoBean mergeInfo = orderParams.getMergeInfo();
            // Merged orders need all four goods fields filled, checked as length, width, height,
            // then weight; the first empty one shows a toast and stops submission.
            if (orderParams.isMerge()) {
                if (StringUtil.isEmpty(mergeInfo.getGoodsLength())) {
                    showToast("请输入长");
                    return;
                }
                if (StringUtil.isEmpty(mergeInfo.getGoodsWidth())) {
                    showToast("请输入宽");
                    return;
                }
                if (StringUtil.isEmpty(mergeInfo.getGoodsHeight())) {
                    showToast("请输入高");
                    return;
                }
                if (StringUtil.isEmpty(mergeInfo.getGoodsWeight())) {
                    showToast("请输入重量");
                    return;
                }
            }
            // The agreement box is checked after the merge fields, so a merged order missing a
            // dimension reports that first.
            if (!protocol_cb.isChecked()) {
                showToast("请阅读并同意《集速运托运协议》");
                return;
            }
            // Merged orders pass through a deposit confirmation dialog before submission; others
            // submit at once.
            if (orderParams.isMerge()) {
                showMergeDialog();
            } else {
                presenter.orderWaybill(orderParams);
            }
        });
    }


    private void initOrder() {
        // Merged orders record the quoted money as merge discount and the earnest money as deposit
        // and hide the voucher row; other orders get a speed info block with purpose and user type
        // "1".
        if (orderParams.isMerge()) {
            mergeInfoBean.setMergeDiscountsMoney(calculatePrice.getFoAnticipatedMoney());
            mergeInfoBean.setPayAdvanceMoney(calculatePrice.getEarnestMoney());
            favorable_li.setVisibility(View.GONE);
        } else {
            speedInfoBean.setFoPurpose("1");
            speedInfoBean.setFoUserType("1");
            orderParams.setSpeedInfo(speedInfoBean);
        }
        // Coordinates arrive as strings; Double.parseDouble throws if any is null or not numeric,
        // so the intent must carry all four.
        startPoi = new LatLonPoint(Double.parseDouble(orderParams.getStartLocaLatitude()), Double.parseDouble(orderParams.getStartLocaLongitude()));
        endPoi = new LatLonPoint(Double.parseDouble(orderParams.getEndLocaLatitude()), Double.parseDouble(orderParams.getEndLocaLongitude()));
        //拼单
        if (orderParams.getFoType() != null && orderParams.getFoType().equals("2")) {
            carInfo = getIntent().getParcelableExtra("CAR_INFO");
            //货车类型
            long_text_et.setHint(AppUtils.getSizeText("输入不得大于" + carInfo.getStrCarLength() + "cm的数值", 12));
            width_text_et.setHint(AppUtils.getSizeText("输入不得大于" + carInfo.getStrCarWidth() + "cm的数值", 12));
            height_text_et.setHint(AppUtils.getSizeText("输入不得大于" + carInfo.getStrCarHeight() + "cm的数值", 12));
            weight_text_et.setHint(AppUtils.getSizeText("输入不得大于" + carInfo.getStrCarWeight() + "kg的数值", 12));
            merge_info_li.setVisibility(View.VISIBLE);
            merge_tip_li.setVisibility(View.VISIBLE);
        } else {
            merge_info_li.setVisibility(View.GONE);
            merge_tip_li.setVisibility(View.GONE);
        }
        // coupon sets the first price_tv text; until a carrying fee is priced, the shown total
        // comes only from there.
        coupon();
    }

    private void initPresenter() {
        // The charge explanation request is sent before the intent extras are read; its text
        // arrives in onChargeExplainSuccess.
        presenter = new OrderCreatePresenterImp(this);
        presenter.getChargeExplainStr();
        orderParams = getIntent().getParcelableExtra("ORDER_PARAMS");
        calculatePrice = getIntent().getParcelableExtra("CALCULATE_PRICE");

    }

    @Override
    public void onCarryPricesSuccess(String carryPrices) {
        // The fee comes as a decimal string, and new BigDecimal throws on a non-numeric one.
        // Example: "30" with base 100 and a 10 voucher shows 120.
        carryPrice = new BigDecimal(carryPrices);
        calculateThePrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pingpp reports "success", "fail" or "cancel" under "pay_result". Any other value, or none
        // (the payment screen closed without an answer), only closes the pay view and loading dialog.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            String result = data == null || data.getExtras() == null ? "" : data.getExtras().getString("pay_result", "");
            // Both are closed before the result is read, so every payment outcome clears them.
            PayView.getInstance().dismiss();
            cancleLoadingDialog();
            switch (result) {
                case "success":
                    MToast.getInstance().showSuccess(this);
                    // A paid deposit continues in onPayMergeSuccess, which opens the order list
                    // and closes this screen.
                    onPayMergeSuccess();
                    break;
                case "fail":
                case "cancel":
                    MToast.getInstance().showError(this);
                    break;
            }
        }
    }

    @Override
    public void onPayMergeSuccess() {
        openActivity(MyOrderListActivity.class);
        finishActivity();
    }

    @Override
    public void onChargeExplainSuccess(String tips) {
        // Fills the tip shown in the merged order section.
        merge_tip_tv.setText(tips);
    }

    @Override
    public void onGetSuccess(@NotNull Object object) {
        super.onGetSuccess(object);
        // The cast requires the fetched object to be CarryData. The segment listener is set only
        // here, once carrying data exists for the dialog.
        carryData = (CarryData) object;
        order_type_sw.setOnSegmentControlClickListener(index -> {
            // The second segment opens the carrying dialog; any other segment drops carrying,
            // clears the remark text and restores the base price before recalculating.
            if (index == 1) {
                showCarryDialog(carryData);
            } else {
                orderParams.setIfCarry("0");
                remark_et.setText("");
                orderParams.setOrderCarry(null);
                carryPrice = null;
                calculatePrice.setFoAnticipatedMoney(calculatePrice.getOldFoAnticipatedMoney());
                calculateThePrice();
            }
        });
        // fctId must be an integer string. Values up to 4 show the carrying selector and, after
        // 200 ms, select carrying and open its dialog; larger values show the other layout.
        if (Integer.parseInt(orderParams.getFctId()) <= 4) {
            order_carryrl.setVisibility(View.VISIBLE);
            order_carryly.setVisibility(View.GONE);
            order_type_sw.postDelayed(() -> {
                order_type_sw.setSelectedIndex(1);
                showCarryDialog(carryData);
            }, 200);
        } else {
            order_carryrl.setVisibility(View.GONE);
            order_carryly.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSubmitSuccess(@NotNull Object object) {
        super.onSubmitSuccess(object);
        // Merged orders then pay the earnest money as a deposit for the returned order number,
        // with the result coming back in onActivityResult; other orders open the status screen
        // with isContinue false and finish.
        mOrderInfo = (OrderInfo) object;
        showToast("下单成功!");
        if (orderParams.isMerge()) {
            presenter.payOrder(thisActivity, mOrderInfo.getFoNum(), calculatePrice.getEarnestMoney(), order_root_rl);
        } else {
            Intent intent = new Intent(thisActivity, OrderStatusActivity.class);
            intent.putExtra("orderParams", mOrderInfo);
            intent.putExtra("isContinue", false);
            startActivity(intent);
            finishActivity();
        }
    }

    /**
     * 拼单提示框
     */
    void showMergeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        builder.setMessage("若拼单货物类型及货物体积、重量与达成拼单条件不符合则平台不退还定金。若同意请点击确定按钮并支付定金，若不同意则点击取消按钮即可，即视为放弃拼单请求。");
        builder.setTitle("温馨提示");
        // Confirm submits the order; cancel only dismisses, leaving the form unchanged.
        builder.setPositiveButton("确定", (dialog, which) -> {
            if (orderParams.isMerge()) {
                presenter.orderWaybill(orderParams);
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    @Override
    public void onBack() {
        finishActivity();
    }

    /**
     * 优惠券
     */
    void coupon() {
        // The first voucher is picked by default for non-merge orders when it is usable (usable ones come first).
        if (!orderParams.isMerge() && calculatePrice.getVoucherList() != null && calculatePrice.getVoucherList().size() > 0 && calculatePrice.getVoucherList().get(0).isState()) {
            CalculatePrice.VoucherListBean voucher = calculatePrice.getVoucherList().get(0);
            mVoucherListBean = voucher;//默认选择第一张优惠券
            favorable_cb.setChecked(true);
            // Subtracts from the current anticipated money, not the base: a quote of 100 with a 10
            // voucher shows 90.
            BigDecimal money = new BigDecimal(calculatePrice.getFoAnticipatedMoney());
            BigDecimal discount = new BigDecimal(voucher.getFvMoney());
            BigDecimal total = money.subtract(discount);
            calculatePrice.setFoAnticipatedMoney(total.toString());
            price_tv.setText(calculatePrice.getFoAnticipatedMoney());
            favorable_tv.setText(voucher.getFvName() + ",减" + voucher.getFvMoney() + "元");
            speedInfoBean.setFvId(voucher.getFvId());
        } else {
            // With no usable first voucher, or for a merged order, nothing is applied and the
            // quoted money is shown as is.
            mVoucherListBean = null;
            speedInfoBean.setFvId(null);
            favorable_cb.setChecked(false);
            favorable_tv.setText("暂无可用优惠券");
            price_tv.setText(calculatePrice.getFoAnticipatedMoney());
        }
    }

    void calculateThePrice() {
        // Always starts from the base price, so repeated calls never stack fees or discounts: base
        // 100, fee 30 and voucher 10 give 120 on every call.
        BigDecimal bigDecimal = new BigDecimal(calculatePrice.getOldFoAnticipatedMoney());
        if (carryPrice != null) {
            bigDecimal = bigDecimal.add(carryPrice);
        }
        if (mVoucherListBean != null) {
            bigDecimal = bigDecimal.subtract(new BigDecimal(mVoucherListBean.getFvMoney()));
        }
        price_tv.setText(bigDecimal.toString());
        // Writes the total back so the price detail screen and the submit path read the same
        // value.
        calculatePrice.setFoAnticipatedMoney(price_tv.getText().toString());
    }

    void showCarryDialog(CarryData carryData) {
        // The dialog returns a chosen name and position for each of four lists, read below as 0
        // base, 1 weight, 2 elevator and 3 floor.
        HandlingDialog.showHandlingDialog(thisActivity, carryData, new HandlingPicker.OnSubmitListener() {
            @Override
            public void onSubmit(String baseName, int basePosition, String weightName, int weightPosition, String elevatorName, int elevatorPosition, String floorName, int floorPosition) {
                // Replaces the remark text with the four chosen names joined by commas.
                remark_et.setText(baseName + "," + weightName + "," + elevatorName + "," + floorName);
                orderParams.setIfCarry("1");
                orderCarry.setCarryBaseId(carryData.getLists().get(0).get(basePosition).getCarryBaseId() + "");
                orderCarry.setCarryFloorId(carryData.getLists().get(3).get(floorPosition).getCarryBaseId() + "");
                // The elevator choice stores the item's value rather than an id, and the weight
                // choice also keeps its name.
                orderCarry.setCarryElevatorValue(carryData.getLists().get(2).get(elevatorPosition).getCarryBaseValue() + "");
                orderCarry.setCarryWeightId(carryData.getLists().get(1).get(weightPosition).getCarryWeightId() + "");
                orderCarry.setCarryWeightName(carryData.getLists().get(1).get(weightPosition).getCarryWeightName() + "");
                orderParams.setOrderCarry(orderCarry);
                // The fee arrives later in onCarryPricesSuccess, which recomputes the total.
                presenter.getCarryPrice(orderParams.getFctId(), orderCarry);
            }

            @Override
            public void onCancel() {
                // Cancelling selects the first segment and clears the same carrying state as
                // choosing it, except the quote's money, which calculateThePrice rewrites anyway.
                order_type_sw.setSelectedIndex(0);
                orderParams.setIfCarry("0");
                remark_et.setText("");
                orderParams.setOrderCarry(null);
                carryPrice = null;
                calculateThePrice();
            }
        });
    }
}
