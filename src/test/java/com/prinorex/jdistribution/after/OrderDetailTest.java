/*
 * Tests the order detail screen through two flows against the server that the Orders helpers seed.
 * The first flow opens an in-progress order from the processing tab and checks the driver block,
 * saving the driver as a favourite, the phone row and cancelling with a reason. The second opens
 * an unpaid order from the unpaid tab and checks the fare breakdown and two payment paths. Each
 * test logs in and places and advances orders on the server first. It then starts the list
 * activity, follows each launched intent with next and start, and waits with waitFor because the
 * screens fill in asynchronously.
 */
package com.prinorex.jdistribution.after;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pingplusplus.android.Pingpp;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.PriceListDetailActivity;
import com.prinorex.jdistribution.ui.order.fragment.OrderProcessingFragment;
import com.prinorex.jdistribution.ui.order.fragment.OrderUnpaidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Orders;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O9 the order detail, O10 the price breakdown of an existing order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest extends AfterTest {

    @Test
    public void inProgressTracksCollectsCallsAndCancels() throws Exception {
        // login returns the merchant's phone number, kept in the inherited tel field; every Orders
        // call below acts as that merchant.
        tel = login();
        // Two orders are needed: one is later refused a cancel, and the other is accepted.
        String foId = Orders.place(tel, false, ""), other = Orders.place(tel, false, "");
        // Both orders are driven to the same stage, so both rows sit in the processing tab; the
        // cancel at the end expects the count to drop from two to one.
        Orders.drive(tel, foId, 1);
        Orders.drive(tel, other, 1);
        MyOrderListActivity list = (MyOrderListActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
        RecyclerView pro = list(list, OrderProcessingFragment.class, R.id.order_rv);
        // Row 1 is the first-placed order, foId, and row 0 is the other one. The cancel_tv button
        // only opens the detail screen here, which next then picks up.
        row(pro, 1).findViewById(R.id.cancel_tv).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) start(next(OrderDetailActivity.class));
        View v = detail.getWindow().getDecorView();
        // The driver name arrives after the detail loads, so every later assertion waits on it
        // first.
        waitFor(() -> text(v, R.id.driver_tv).equals("王师傅"));
        assertEquals("浙A·12345", text(v, R.id.car_num));
        assertEquals("小面包车", text(v, R.id.car_type_tv));
        // An in-progress order shows neither the rating row nor the pay button.
        assertEquals(View.GONE, v.findViewById(R.id.evaluate_li).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.pay_tv).getVisibility());
        // the driver reports on: on the way to the loading place
        waitFor(() -> text(v, R.id.forecast_tv).matches("预计:\\d+分到达发货地"));
        screenshot(detail, "after-order-detail");

        v.findViewById(R.id.like_li).performClick();
        waitFor(() -> toasted("收藏成功"));
        // The favourite is checked on the server side through me(), not only by the toast.
        assertTrue(me().getAsJsonArray("collected").toString().contains("D101"));
        v.findViewById(R.id.like_li).performClick();
        // A second tap on an already saved driver toasts instead of saving it twice.
        assertTrue(toasted("已经收藏过了"));
        v.findViewById(R.id.user_phone_li).performClick();
        // The phone row starts a dial intent, and its tel: data string carries the number.
        assertEquals("tel:13800000101", shadowOf(detail).getNextStartedActivity().getDataString());

        // cancel with a reason: refused once the driver is at the loading place
        StandinServer.store().step(foId);
        cancel(detail);
        waitFor(() -> toasted("司机已到达装货地，不能取消订单"));
        // A refused cancel leaves the detail open.
        assertFalse(detail.isFinishing());
        // accepted for the other order, whose driver has not arrived
        row(pro, 0).findViewById(R.id.cancel_tv).performClick();
        OrderDetailActivity second = (OrderDetailActivity) start(next(OrderDetailActivity.class));
        waitFor(() -> text(second.getWindow().getDecorView(), R.id.driver_tv).equals("王师傅"));
        cancel(second);
        // An accepted cancel closes the detail.
        waitFor(second::isFinishing);
        JsonObject o = Orders.get(other);
        // Picking the first reason at index 0 is stored as cancelCauseType 1, and the order's
        // foStatus becomes 4.
        assertEquals(4, o.get("foStatus").getAsInt());
        assertEquals(1, o.get("cancelCauseType").getAsInt());
        // The processing list refreshes by itself and drops the cancelled row.
        waitFor(() -> pro.getAdapter().getItemCount() == 1);
    }

    /**
     * Opens the cancel dialog through publish and picks the first reason in it.
     */
    private static void cancel(OrderDetailActivity detail) {
        publish(detail);
        // The latest dialog shown is taken to be the reason picker.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.dialog_lv);
        // The reason list fills asynchronously, so item 0 is clicked only once it has a child
        // view.
        waitFor(() -> reasons.getChildCount() > 0);
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
    }

    @Test
    public void unpaidShowsPriceAndPays() throws Exception {
        tel = login();
        String foId = Orders.place(tel, false, "");
        // Driving to stage 8 leaves the order finished but unpaid, so it shows in the unpaid tab.
        Orders.drive(tel, foId, 8);
        // The order is read once, and its payMoney, mileage and foNum give the expected texts
        // below.
        JsonObject o = Orders.get(foId);
        MyOrderListActivity list = (MyOrderListActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
        ((ViewPager) list.findViewById(R.id.order_vp)).setCurrentItem(2);
        // Page 2 of the pager is selected before its fragment's list is looked up.
        RecyclerView unpaid = list(list, OrderUnpaidFragment.class, R.id.order_rv);
        row(unpaid, 0).findViewById(R.id.pay_tv).performClick();
        Intent intent = next(OrderDetailActivity.class);
        // The unpaid tab's pay button hands status 3 to the detail screen.
        assertEquals(3, intent.getIntExtra("status", 0));
        OrderDetailActivity detail = (OrderDetailActivity) start(intent);
        View v = detail.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.money_tv).equals(o.get("payMoney").getAsString()));
        // An unpaid order shows the pay button and hides the rating row.
        assertEquals(View.VISIBLE, v.findViewById(R.id.pay_tv).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.evaluate_li).getVisibility());

        // O10: the fare lines of this order
        v.findViewById(R.id.money_tip).performClick();
        // The money tip opens the fare breakdown for this order.
        PriceListDetailActivity price = (PriceListDetailActivity) start(next(PriceListDetailActivity.class));
        View p = price.getWindow().getDecorView();
        assertEquals("起步价(含5公里)", text(p, R.id.startMileage_tv));
        assertEquals("30.00元", text(p, R.id.startPrice_tv));
        // Mileage, extra fare and total are shown as the server stored them, with unit suffixes on
        // the first two only.
        assertEquals(o.get("foAnticipatedMileage").getAsString() + "公里", text(p, R.id.foAnticipatedMileage_tv));
        assertEquals(o.get("beyondMoney").getAsString() + "元", text(p, R.id.beyondMoney_tv));
        assertEquals(o.get("payMoney").getAsString(), text(p, R.id.foAnticipatedMoney_tv));
        // The detail text comes later than the other fields, so the test waits until it is
        // non-empty.
        waitFor(() -> !text(p, R.id.price_detail_tv).isEmpty());
        screenshot(price, "after-price-detail");

        // Ping++ answers unpaid: the order is unlocked; then the balance pays it
        installAlipay();
        v.findViewById(R.id.pay_tv).performClick();
        // The payment view shows the same amount with a currency suffix once it is up.
        waitFor(() -> text(payView(), com.rennolio.commlib.R.id.pay_money_tv).equals(o.get("payMoney").getAsString() + "元"));
        pay(com.rennolio.commlib.R.id.pay_ali_li);
        // While the third-party charge is pending, the server holds the order at settlementStatus
        // 2. The unpaid answer then brings it back to 0, and the detail stays open.
        server(() -> num(foId, "settlementStatus") == 2);
        waitFor(() -> num(foId, "settlementStatus") == 0);
        assertFalse(detail.isFinishing());
        // the payment screen closed without an answer: the order is unlocked as after a cancel
        Orders.post(tel, "/account/charge", "{\"channel\":\"wx\",\"subject\":\"" + o.get("foNum").getAsString() + "\"}");
        assertEquals(2, num(foId, "settlementStatus"));
        // Calling back with RESULT_CANCELED for the payment request code is taken as "no answer",
        // and the order is released to 0.
        shadowOf(detail).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_CANCELED, null);
        waitFor(() -> num(foId, "settlementStatus") == 0);
        v.findViewById(R.id.pay_tv).performClick();
        // Paying from the balance row closes the detail, sets status 1 and empties the unpaid
        // list.
        pay(com.rennolio.commlib.R.id.pay_over_li);
        waitFor(detail::isFinishing);
        assertEquals(1, num(foId, "settlementStatus"));
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
    }
}
