/*
 * Tests the screen that pays all of a merchant's pending orders at once. Each test finishes orders
 * unpaid on the server and fetches the pending-orders answer with pending. It opens
 * OrderPayActivity with that answer as ParentData, then picks a channel row and taps the bar's pay
 * button through pay. The server's settlementStatus per order tells the outcome: 1 after a balance
 * payment, 2 while a third-party charge is open, and 0 once released. The tests also cover where
 * the screen goes afterwards, a balance too low, an empty list and a payment closed without an
 * answer.
 */
package com.prinorex.jdistribution.after;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.OrderPayActivity;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.Evaluation2Activity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O14: paying the pending orders together (OrderPayActivity, PayListView). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderPayTest extends AfterTest {

    /** The server's answer of pending orders after this many of the merchant's orders finished unpaid. */
    private static PendingOrders pending(int orders) throws Exception {
        // Each order is placed and driven to stage 8, so it ends unpaid and counts as pending.
        for (int i = 0; i < orders; i++) Orders.drive(tel, Orders.place(tel, false, ""), 8);
        // The reply's data is parsed into the same PendingOrders type the app passes between
        // screens.
        return new Gson().fromJson(Orders.post(tel, "/account/remind/pendingOrders", "{}").get("data"), PendingOrders.class);
    }

    /** OrderPayActivity as MainActivity opens it: the pending orders as "ParentData". */
    private static OrderPayActivity open(PendingOrders p) {
        return (OrderPayActivity) start(new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtra("ParentData", p));
    }

    private static void pay(OrderPayActivity activity, int channel) throws InterruptedException {
        // pay_lv wraps the channel ListView as its first child. Index 0 is the balance row, and
        // index 2 is the row these tests use after installAlipay.
        ListView channels = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.pay_lv)).getChildAt(0);
        channels.performItemClick(channels.getChildAt(channel), channel, 0);
        Thread.sleep(1100); // the pay button ignores a second tap within a second
        payButton(activity).performClick();
    }

    /** The bar's pay button (the channel rows of PayListView carry the same id). */
    private static View payButton(OrderPayActivity activity) {
        // The lookup starts from money_tv's parent, so it reaches the bar's pay_tv and not a
        // channel row with the same id.
        return ((View) activity.findViewById(R.id.money_tv).getParent()).findViewById(R.id.pay_tv);
    }

    @Test
    public void oneOrderByBalanceThenRating() throws Exception {
        tel = login();
        OrderPayActivity activity = open(pending(1));
        // The foId is read back from the parcelled extra, so the test checks the order the screen
        // actually holds.
        String foId = ((PendingOrders) activity.getIntent().getParcelableExtra("ParentData")).getOrderList().get(0).getFoId();
        // The total is shown with two spaces before the currency unit.
        assertEquals(Orders.get(foId).get("payMoney").getAsString() + "  元", ((TextView) activity.findViewById(R.id.money_tv)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.order_pay_lv)).getAdapter().getCount());
        screenshot(activity, "after-order-pay");
        pay(activity, 0);
        // One order paid from the balance opens the rating screen for that order and finishes the
        // pay screen.
        Intent rate = next(Evaluation2Activity.class);
        assertEquals(foId, rate.getStringExtra("foId"));
        assertTrue(activity.isFinishing());
        assertEquals(1, num(foId, "settlementStatus"));
    }

    @Test
    public void severalOrdersUnpaidChannelTooLowBalanceThenBalance() throws Exception {
        tel = login();
        OrderPayActivity activity = open(pending(2));
        PendingOrders p = activity.getIntent().getParcelableExtra("ParentData");
        String a = p.getOrderList().get(0).getFoId(), b = p.getOrderList().get(1).getFoId();

        // Ping++ answers unpaid: both orders are unlocked and the screen stays
        installAlipay();
        // Both orders go through one charge, so both are locked to 2 together and both are
        // released to 0 together.
        pay(activity, 2);
        server(() -> num(a, "settlementStatus") == 2 && num(b, "settlementStatus") == 2);
        waitFor(() -> num(a, "settlementStatus") == 0 && num(b, "settlementStatus") == 0);
        assertFalse(activity.isFinishing());

        // With a balance of 1.00 the balance payment is refused with a toast, and the screen stays
        // open for another try.
        Seed.set(tel, "accountMoney", "1.00");
        pay(activity, 0);
        waitFor(() -> toasted("余额不足"));
        assertFalse(activity.isFinishing());

        Seed.set(tel, "accountMoney", "500.00");
        pay(activity, 0);
        // Paying several orders leads to the order list with type "9", not to the rating screen
        // that one order gets.
        Intent orders = next(MyOrderListActivity.class);
        assertEquals("9", orders.getStringExtra("type"));
        assertEquals(1, num(a, "settlementStatus"));
        assertEquals(1, num(b, "settlementStatus"));
    }

    @Test
    public void emptyListAndNoPaymentAnswer() throws Exception {
        tel = login();
        PendingOrders none = new PendingOrders();
        none.setAllMoney("0.00");
        // Opened without setOrderList, the screen still starts and its list adapter is empty.
        OrderPayActivity empty = open(none);
        assertEquals(0, ((ListView) empty.findViewById(R.id.order_pay_lv)).getAdapter().getCount());
        none.setOrderList(new ArrayList<>());
        empty = open(none);
        // With an empty order list, the pay button only toasts.
        payButton(empty).performClick();
        waitFor(() -> toasted("订单不存在"));

        // the payment screen closed without an answer: the orders are unlocked as after a cancel
        OrderPayActivity activity = open(pending(1));
        String foId = ((PendingOrders) activity.getIntent().getParcelableExtra("ParentData")).getOrderList().get(0).getFoId();
        installAlipay();
        pay(activity, 2);
        // the paying dialog is this screen's, not the one shown on the screen before
        assertSame(activity, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        server(() -> num(foId, "settlementStatus") == 2);
        waitFor(() -> num(foId, "settlementStatus") == 0);
        // The order is locked again by a direct charge request, and then the cancelled result
        // releases it.
        Orders.post(tel, "/account/charge", "{\"channel\":\"wx\",\"subject\":\"" + Orders.get(foId).get("foNum").getAsString() + "\"}");
        assertEquals(2, num(foId, "settlementStatus"));
        shadowOf(activity).callOnActivityResult(Pingpp.REQUEST_CODE_PAYMENT, Activity.RESULT_CANCELED, null);
        waitFor(() -> num(foId, "settlementStatus") == 0);
    }
}
