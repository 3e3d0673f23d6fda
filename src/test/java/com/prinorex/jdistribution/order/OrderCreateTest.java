/*
 * Tests the order confirmation screen built by create from a price estimate. The screen covers the
 * total shown from the estimate, the voucher checkbox and sheet, the carry-fee picker, remark
 * chips and the agreement check. It also covers placing normal orders and merged orders, whose 10
 * deposit is paid from the balance or through Ping++. Each placed order is read back with
 * Orders.get, and its stored money fields are compared with what the screen showed. mergedOrder
 * fills the goods sizes and confirms up to the pay popup; carryPicker waits for the carry list and
 * for the picker's delayed opening.
 */
package com.prinorex.jdistribution.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.prinorex.jdistribution.R;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.NormalParams;
import com.prinorex.jdistribution.ui.order.NewOrderActivity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderStatusActivity;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.sheet.CouponBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O1-O4: placing an order on OrderCreateActivity (normal, merged with deposit, carry fee, voucher). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderCreateTest extends OrderTests {

    @Test
    public void placeNormalOrder() throws Exception {
        login();
        // The estimate intent's CALCULATE_PRICE holds the fare the later totals are computed from;
        // the second argument is true in the merged-order tests.
        Intent intent = create("5", false);
        Activity a = start(intent);
        // The base is the estimate's old money, and 新人券 is applied by default, so the shown total
        // is the base minus 10: a 60.00 fare shows 50.00.
        BigDecimal fare = new BigDecimal(((CalculatePrice) intent.getParcelableExtra("CALCULATE_PRICE")).getOldFoAnticipatedMoney());
        assertEquals(fare.subtract(BigDecimal.TEN).toString(), text(a, R.id.price_tv));
        assertEquals("新人券,减10元", text(a, R.id.favorable_tv));
        LinearLayout chips = a.findViewById(R.id.ifInstall_bz);
        assertEquals(4, chips.getChildCount());
        // The second chip fills the remark with its text.
        chips.getChildAt(1).performClick();
        assertEquals("易碎品，请轻拿轻放", text(a, R.id.remark_et));
        ((ViewGroup) a.findViewById(R.id.ifInstall_sem)).getChildAt(1).performClick();
        // With the agreement unticked, placing the order only shows a toast and starts nothing.
        a.findViewById(R.id.order_new_tv).performClick();
        assertEquals("请阅读并同意《集速运托运协议》", toast());
        ((CheckBox) a.findViewById(R.id.protocol_cb)).setChecked(true);
        screenshot(a, "order-create");
        a.findViewById(R.id.order_new_tv).performClick();
        // The status screen's OrderInfo carries the new foId, used to read the order back from the
        // server.
        Intent next = next(OrderStatusActivity.class);
        String foId = ((OrderInfo) next.getParcelableExtra("orderParams")).getFoId();
        JsonObject o = Orders.get(foId);
        // The server must hold exactly what the screen showed: the total, the 10.00 voucher, the
        // remark and ifInstall.
        assertEquals(text(a, R.id.price_tv), o.get("foAnticipatedMoney").getAsString());
        assertEquals("10.00", o.get("fvMoney").getAsString());
        assertEquals("易碎品，请轻拿轻放", o.get("foDescription").getAsString());
        assertEquals("1", o.get("ifInstall").getAsString());
        // Placing the order finishes the confirm screen.
        assertTrue(a.isFinishing());
        start(next);
        // Waits until the server order carries _dispatched after the status screen starts.
        waitFor(() -> Orders.get(foId).has("_dispatched"));
    }

    @Test
    public void mergedOrderPaysDepositFromBalance() throws Exception {
        String tel = login();
        Activity a = start(create("5", true));
        // Merging shows the deposit tip and merge info and hides the voucher row, so no voucher
        // applies to a merged order.
        waitFor(() -> text(a, R.id.merge_tip_tv).startsWith("拼单需预付定金10元"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.merge_info_li).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.favorable_li).getVisibility());
        // 100 x 80 x 60 with 300 kg passes the size checks and reaches the pay popup.
        String foId = mergedOrder(a, tel, "100", "80", "60", "300");
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("10.00元", text(pay.getContentView(), R.id.pay_money_tv));
        // The popup shows the 10.00 deposit and the 200.00 balance; paying from the balance leaves
        // 190.00 and marks earnestStatus 1.
        waitFor(() -> "200.00".equals(text(pay.getContentView(), R.id.over_tv)));
        pay.getContentView().findViewById(R.id.pay_over_li).performClick();
        pay.getContentView().findViewById(R.id.pay_btn).performClick();
        waitFor(() -> Orders.get(foId).get("earnestStatus").getAsInt() == 1);
        waitFor(() -> "成功".equals(mtoast()));
        assertEquals("190.00", Seed.merchant(tel).get("accountMoney").getAsString());
        assertFalse(pay.isShowing());
        // paid: my orders open and the order screen closes, so the order can't go out twice
        next(MyOrderListActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mergedOrderChecksAndUnpaidDeposit() throws Exception {
        String tel = login();
        Activity a = start(create("5", true));
        ((CheckBox) a.findViewById(R.id.protocol_cb)).setChecked(true);
        // The form checks fields in order, length before weight, and stops at the first missing
        // one with a toast.
        a.findViewById(R.id.order_new_tv).performClick();
        assertEquals("请输入长", toast());
        ((EditText) a.findViewById(R.id.long_text_et)).setText("100");
        ((EditText) a.findViewById(R.id.width_text_et)).setText("80");
        ((EditText) a.findViewById(R.id.height_text_et)).setText("60");
        a.findViewById(R.id.order_new_tv).performClick();
        assertEquals("请输入重量", toast());
        // goods larger than the car: the stand-in refuses the waybill, the app shows why
        ((EditText) a.findViewById(R.id.weight_text_et)).setText("9000");
        // 9000 kg still passes the form, so the confirm dialog opens; the refusal comes only after
        // it is accepted.
        a.findViewById(R.id.order_new_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast().startsWith("货物尺寸或重量超出"));
        // balance too low: the deposit is not paid and the pay view stays
        Seed.set(tel, "accountMoney", "5.00");
        String foId = mergedOrder(a, tel, "100", "80", "60", "300");
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.pay_over_li).performClick();
        pay.getContentView().findViewById(R.id.pay_btn).performClick();
        waitFor(() -> "失败".equals(mtoast()));
        // A failed balance payment keeps the popup open, which lets the same popup be used for the
        // Alipay attempt.
        assertTrue(pay.isShowing());
        // Alipay through Ping++, whose stand-in answers unpaid: the app's unpaid path, the deposit stays unpaid
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Alipay is installed in the package manager so the app finds it present when Alipay is
        // chosen.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        ShadowToast.reset();
        pay.getContentView().findViewById(R.id.pay_ali_li).performClick();
        pay.getContentView().findViewById(R.id.pay_btn).performClick();
        waitFor(() -> "失败".equals(mtoast()));
        // Unlike the balance failure, the Alipay failure closes the popup.
        assertFalse(pay.isShowing());
        // the payment screen closed without an answer: the order screen stays
        shadowOf(a).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        assertEquals(0, Orders.get(foId).get("earnestStatus").getAsInt());
        assertEquals("5.00", Seed.merchant(tel).get("accountMoney").getAsString());
    }

    @Test
    public void carryFee() throws Exception {
        login();
        Intent intent = create("1", false);
        Activity a = start(intent);
        String fare = ((CalculatePrice) intent.getParcelableExtra("CALCULATE_PRICE")).getOldFoAnticipatedMoney();
        Dialog picker = carryPicker(a);
        // Medium carry with no elevator to the 3rd floor adds 80.00, and the remark gets the
        // choices with the weight class "50kg以下" filled in.
        pick(picker, "中件搬运", "无电梯", "3楼");
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("中件搬运,50kg以下,无电梯,3楼", text(a, R.id.remark_et));
        String total = new BigDecimal(fare).add(new BigDecimal("80.00")).toString();
        // The total is recomputed after the picker closes, hence the wait; a 60.00 fare gives
        // 140.00 here.
        waitFor(() -> total.equals(text(a, R.id.price_tv)));
        ((CheckBox) a.findViewById(R.id.protocol_cb)).setChecked(true);
        a.findViewById(R.id.order_new_tv).performClick();
        JsonObject o = Orders.get(((OrderInfo) next(OrderStatusActivity.class).getParcelableExtra("orderParams")).getFoId());
        // The carry fee is stored on its own as carryMoney as well as inside the total.
        assertEquals("80.00", o.get("carryMoney").getAsString());
        assertEquals(total, o.get("foAnticipatedMoney").getAsString());
    }

    @Test
    public void voucherSheet() throws Exception {
        login();
        Intent intent = create("5", false);
        Activity a = start(intent);
        String fare = ((CalculatePrice) intent.getParcelableExtra("CALCULATE_PRICE")).getOldFoAnticipatedMoney();
        CheckBox box = a.findViewById(R.id.favorable_cb);
        // Unticking the voucher box shows the plain estimate, and the voucher row asks to choose a
        // coupon.
        box.performClick();
        assertEquals(fare, text(a, R.id.price_tv));
        assertEquals("选择优惠券", text(a, R.id.favorable_tv));
        // a quick double tap opens the one sheet once
        a.findViewById(R.id.favorable_tv).performClick();
        a.findViewById(R.id.favorable_tv).performClick();
        // Runs the work both taps posted; the one sheet is then read through
        // CouponBottomSheet.init().
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = CouponBottomSheet.init().getDialog();
        RecyclerView list = sheet.findViewById(R.id.coupon_lv);
        // The sheet's list is measured and laid out at 1080 x 1600 by hand so getChildAt finds its
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("市场专享券", ((TextView) list.getChildAt(1).findViewById(R.id.title_tv)).getText().toString());
        // Row 1, 市场专享券, is refused with a toast and leaves the box unticked; row 0 ticks it and
        // takes 10 off the fare.
        list.getChildAt(1).performClick();
        assertEquals("此优惠券不可使用", toast());
        assertFalse(box.isChecked());
        list.getChildAt(0).performClick();
        assertTrue(box.isChecked());
        assertEquals(new BigDecimal(fare).subtract(BigDecimal.TEN).toString(), text(a, R.id.price_tv));
        assertEquals("新人券,减10元", text(a, R.id.favorable_tv));
    }

    /** The other version's confirm screen (NewOrderActivity), started as its caller did: a voucher picked while the box is unticked. */
    @Test
    public void newOrderScreenVoucherWhileUnticked() throws Exception {
        login();
        CalculatePrice price = create("5", false).getParcelableExtra("CALCULATE_PRICE");
        NormalParams q = new NormalParams();
        q.setFctId("5");
        // The intent carries data, normalParam with fctId "5" to match the estimate, start and end
        // points, and showTimeData.
        Activity a = start(new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class).putExtra("data", price).putExtra("normalParam", q)
                .putExtra("startTip", new PoiItem("", new LatLonPoint(43.9090, 125.3230), START[0], ""))
                .putExtra("endTip", new PoiItem("", new LatLonPoint(43.8180, 125.3245), END[0], "")).putExtra("showTimeData", "现在"));
        // The screen opens with its coupon box unticked.
        assertFalse(((CheckBox) a.findViewById(R.id.coupon_order_cb)).isChecked());
        a.findViewById(R.id.coupon_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = CouponBottomSheet.init().getDialog().findViewById(R.id.coupon_lv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        // Picking the first coupon while unticked still takes 10 off. This screen shows the result
        // in its own "总计 :  X 元" form, built from getFoAnticipatedMoney rather than the old money.
        list.getChildAt(0).performClick();
        assertEquals("总计 :  " + new BigDecimal(price.getFoAnticipatedMoney()).subtract(BigDecimal.TEN) + " 元", text(a, R.id.price_tv));
    }

    /** The total always starts again from the estimate: carry fee added, voucher taken off, each undone on its own. */
    @Test
    public void totalsFollowCarryAndVoucher() throws Exception {
        login();
        Intent intent = create("4", false);
        Activity a = start(intent);
        BigDecimal fare = new BigDecimal(((CalculatePrice) intent.getParcelableExtra("CALCULATE_PRICE")).getOldFoAnticipatedMoney());
        Dialog picker = carryPicker(a);
        // Large carry with an elevator to the 5th floor adds 200.00 and the default voucher takes
        // 10 off: a 50.00 fare shows 240.00.
        pick(picker, "大件搬运", "有电梯", "5楼");
        click(picker.getWindow().getDecorView(), "确定");
        String withAll = fare.add(new BigDecimal("200.00")).subtract(BigDecimal.TEN).toString();
        waitFor(() -> withAll.equals(text(a, R.id.price_tv)));
        ((CheckBox) a.findViewById(R.id.favorable_cb)).performClick();
        // Unticking the voucher puts the 10 back, leaving fare + 200.00.
        assertEquals(fare.add(new BigDecimal("200.00")).toString(), text(a, R.id.price_tv));
        // choosing carry again and cancelling turns carrying off
        ((ViewGroup) a.findViewById(R.id.order_type_sw)).getChildAt(1).performClick();
        click(dialog().getWindow().getDecorView(), "取消");
        assertEquals(fare.toString(), text(a, R.id.price_tv));
        assertEquals("", text(a, R.id.remark_et));
    }

    /** Fills the goods sizes, agrees, confirms the dialog and waits for the pay view; returns the new order's foId. */
    private static String mergedOrder(Activity a, String tel, String l, String w, String h, String kg) {
        ((EditText) a.findViewById(R.id.long_text_et)).setText(l);
        ((EditText) a.findViewById(R.id.width_text_et)).setText(w);
        ((EditText) a.findViewById(R.id.height_text_et)).setText(h);
        ((EditText) a.findViewById(R.id.weight_text_et)).setText(kg);
        ((CheckBox) a.findViewById(R.id.protocol_cb)).setChecked(true);
        // Places the order; with sizes given, a confirm dialog titled "温馨提示" must appear before
        // any payment.
        a.findViewById(R.id.order_new_tv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("温馨提示", text(confirm.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The popup is read from the application shadow, so the wait checks both that one exists
        // and that it is showing.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Orders.last returns the merchant's newest order id, which is the one just created.
        return Orders.last(tel);
    }

    /** Waits for the carry list, then the picker opens 200 ms later as the screen schedules it. */
    private static Dialog carryPicker(Activity a) {
        // The picker only opens once the carry list is visible, so that is awaited first.
        waitFor(() -> a.findViewById(R.id.order_carry_rl).getVisibility() == View.VISIBLE);
        // idleFor moves the main looper's clock forward; without it the delayed open wouldn't run,
        // and getLatestDialog would return an older dialog or null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return ShadowDialog.getLatestDialog();
    }
}
