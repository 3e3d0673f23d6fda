/*
 * Checks the merchant's own order list, a four-tab pager whose tabs are found by fragment class.
 * Orders are placed, driven and cancelled on the server, and the list is opened from the drawer or
 * by intent. Each row action is then checked against both the screen and the server's order
 * fields. The tests cover cancelling, opening, deleting and ordering again, a deposit and a merged
 * payment of unpaid orders through the pay popup, ticks that survive view recycling, a payment
 * refused after a login elsewhere, and paging by twenty.
 */
package com.prinorex.jdistribution.after;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.fragment.OrderCancelledFragment;
import com.prinorex.jdistribution.ui.order.fragment.OrderProcessingFragment;
import com.prinorex.jdistribution.ui.order.fragment.OrderUnpaidFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.math.BigDecimal;

import standin.server.Accounts;
import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** O8: my orders, four tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyOrderListTest extends AfterTest {

    /**
     * Opens the list directly by intent instead of through the drawer.
     */
    private static MyOrderListActivity open() {
        return (MyOrderListActivity) start(new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class));
    }

    @Test
    public void cancelOpenDeleteAndCallAgain() throws Exception {
        tel = login();
        MainActivity main = openMain();
        // Waits until the main screen has filled its start field before any order is placed.
        waitFor(() -> !text(main, R.id.start_text_tv).isEmpty());
        // There are three orders: waiting stays untouched, driving gets a note and is driven to
        // status 1, and gone is cancelled.
        String waiting = Orders.place(tel, false, ""), driving = Orders.place(tel, false, "易碎"), gone = Orders.place(tel, false, "");
        Orders.drive(tel, driving, 1);
        Orders.post(tel, "/order/cancel", "{\"foId\":\"" + gone + "\"}");

        main.findViewById(R.id.drawer_myorder).performClick();
        MyOrderListActivity list = (MyOrderListActivity) start(next(MyOrderListActivity.class));
        RecyclerView pro = list(list, OrderProcessingFragment.class, R.id.order_rv);
        // The processing tab holds the waiting order and the driven order but not the cancelled
        // one.
        waitFor(() -> pro.getAdapter().getItemCount() == 2);
        screenshot(list, "after-my-orders");
        assertEquals("查看订单>", text(row(pro, 0), R.id.cancel_tv));
        assertEquals("等待接单", text(row(pro, 1), R.id.order_status_1));
        // On a waiting row this button cancels: the order leaves the tab, and the server sets
        // foStatus 4.
        row(pro, 1).findViewById(R.id.cancel_tv).performClick();
        waitFor(() -> pro.getAdapter().getItemCount() == 1);
        assertEquals(4, num(waiting, "foStatus"));
        // On the driven row the same button reads "查看订单>" and opens the detail with status 1.
        row(pro, 0).findViewById(R.id.cancel_tv).performClick();
        Intent detail = next(OrderDetailActivity.class);
        assertEquals(1, detail.getIntExtra("status", 0));

        ((ViewPager) list.findViewById(R.id.order_vp)).setCurrentItem(3);
        RecyclerView cancelled = list(list, OrderCancelledFragment.class, R.id.order_rv);
        // The cancelled tab holds the order cancelled on the server and the one just cancelled.
        waitFor(() -> cancelled.getAdapter().getItemCount() == 2);
        row(cancelled, 0).findViewById(R.id.del_tv).performClick();
        waitFor(() -> cancelled.getAdapter().getItemCount() == 1);
        // Deleting marks the order _deleted on the server, and the order can still be read there.
        assertTrue(Orders.get(gone).has("_deleted"));

        // Ordering again asks first; confirming closes the list and fills the main screen's start
        // and end fields from the order.
        row(cancelled, 0).findViewById(R.id.continue_li).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(list::isFinishing);
        waitFor(() -> "南湖宾馆".equals(((TextView) main.findViewById(R.id.end_text_tv)).getText().toString()));
        assertEquals("站前物流中心", ((TextView) main.findViewById(R.id.start_text_tv)).getText().toString());
    }

    @Test
    public void depositAndSeveralUnpaidPaidTogether() throws Exception {
        tel = login();
        // a and b are driven to 8 and become unpaid, and merged is placed with a deposit.
        String a = Orders.place(tel, false, ""), b = Orders.place(tel, false, ""), merged = Orders.place(tel, true, "");
        Orders.drive(tel, a, 8);
        Orders.drive(tel, b, 8);
        MyOrderListActivity list = open();

        // the merged order's deposit, from the balance
        RecyclerView pro = list(list, OrderProcessingFragment.class, R.id.order_rv);
        View row = row(pro, 0);
        // The merged order can't be cancelled until its deposit is paid; afterwards cancel_tv
        // shows and earnestStatus is 1.
        assertEquals(View.GONE, row.findViewById(R.id.cancel_tv).getVisibility());
        row.findViewById(R.id.earnest_pay_tv).performClick();
        // The popup asks for a deposit of "10元".
        assertEquals("10元", text(payView(), com.rennolio.commlib.R.id.pay_money_tv));
        pay(com.rennolio.commlib.R.id.pay_over_li);
        waitFor(() -> row(pro, 0).findViewById(R.id.cancel_tv).getVisibility() == View.VISIBLE);
        assertEquals(1, num(merged, "earnestStatus"));
        // The popup is closed by hand so that the merged payment's popup can show later.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // two unpaid orders together
        ((ViewPager) list.findViewById(R.id.order_vp)).setCurrentItem(2);
        RecyclerView unpaid = list(list, OrderUnpaidFragment.class, R.id.order_rv);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 2);
        assertEquals("合并支付", text(list.getWindow().getDecorView(), R.id.base_publish_tv));
        row(unpaid, 0).findViewById(R.id.pay_cb).performClick();
        publish(list);
        // With only one order ticked, the merged payment is refused, since it needs two or more.
        assertTrue(toasted("至少选择两个要支付的订单！"));
        row(unpaid, 1).findViewById(R.id.pay_cb).performClick();
        // The total is summed as BigDecimal, so for example 23.50 + 18.20 gives exactly 41.70 and
        // prints without an exponent.
        String total = new BigDecimal(Orders.get(a).get("payMoney").getAsString()).add(new BigDecimal(Orders.get(b).get("payMoney").getAsString())).toPlainString();

        // Ping++ answers unpaid: the orders are unlocked again
        installAlipay();
        publish(list);
        waitFor(() -> text(payView(), com.rennolio.commlib.R.id.pay_money_tv).equals(total + "元"));
        pay(com.rennolio.commlib.R.id.pay_ali_li);
        // server waits without running the main thread, so both orders are seen locked at
        // settlementStatus 2 before the app handles the unpaid answer; waitFor then lets the app
        // run, and both orders return to 0.
        server(() -> num(a, "settlementStatus") == 2 && num(b, "settlementStatus") == 2);
        waitFor(() -> num(a, "settlementStatus") == 0 && num(b, "settlementStatus") == 0);
        assertEquals(2, unpaid.getAdapter().getItemCount());

        // balance too low, then enough
        Seed.set(tel, "accountMoney", "1.00");
        // With 1.00 in the balance the payment is refused with "余额不足", and the orders stay unpaid.
        publish(list);
        pay(com.rennolio.commlib.R.id.pay_over_li);
        waitFor(() -> toasted("余额不足"));
        Seed.set(tel, "accountMoney", "500.00");
        publish(list);
        pay(com.rennolio.commlib.R.id.pay_over_li);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
        assertEquals(1, num(a, "settlementStatus"));
        assertEquals(1, num(b, "settlementStatus"));
        // The balance drops by exactly the merged total, for example 500.00 - 41.70 = 458.30.
        assertEquals(new BigDecimal("500.00").subtract(new BigDecimal(total)).toPlainString(), me().get("accountMoney").getAsString());
    }

    @Test
    public void ticksKeptWhileScrollingAndDroppedOncePaid() throws Exception {
        tel = login();
        // Eight unpaid orders are enough for scrolling to recycle the row holders.
        for (int i = 0; i < 8; i++) Orders.drive(tel, Orders.place(tel, false, ""), 8);
        Seed.set(tel, "accountMoney", "500.00");
        MyOrderListActivity list = open();
        ((ViewPager) list.findViewById(R.id.order_vp)).setCurrentItem(2);
        RecyclerView unpaid = list(list, OrderUnpaidFragment.class, R.id.order_rv);
        waitFor(() -> unpaid.getAdapter().getItemCount() == 8);
        row(unpaid, 0).findViewById(R.id.pay_cb).performClick();
        row(unpaid, 1).findViewById(R.id.pay_cb).performClick();
        // down to the end and back: the rows' holders are reused for other orders
        for (int i = 0; i < 20; i++) unpaid.scrollBy(0, 60);
        // Twenty steps of 60 pixels each way, 1200 in total, bring the list back to its top.
        for (int i = 0; i < 20; i++) unpaid.scrollBy(0, -60);
        // Row 0's tick survives its holder being rebound for other orders.
        assertTrue(((CheckBox) row(unpaid, 0).findViewById(R.id.pay_cb)).isChecked());

        publish(list);
        pay(com.rennolio.commlib.R.id.pay_over_li);
        // The two ticked orders are paid from the balance and leave the tab, so 8 - 2 = 6 rows
        // remain.
        waitFor(() -> unpaid.getAdapter().getItemCount() == 6);
        publish(list);
        // No ticks remain after the payment, so another merged payment is refused.
        assertTrue(toasted("至少选择两个要支付的订单！"));
    }

    @Test
    public void depositRefusedAfterLoginElsewhere() throws Exception {
        tel = login();
        Orders.place(tel, true, "");
        RecyclerView pro = list(open(), OrderProcessingFragment.class, R.id.order_rv);
        row(pro, 0).findViewById(R.id.earnest_pay_tv).performClick();
        // Waits until over_tv shows in the popup before the session is broken.
        waitFor(() -> payView().findViewById(com.rennolio.commlib.R.id.over_tv).getVisibility() == View.VISIBLE);
        // the server answers the payment with code "802": the merchant is told, not left waiting
        Accounts.loginElsewhere(tel);
        pay(com.rennolio.commlib.R.id.pay_over_li);
        waitFor(() -> toasted("登录已失效，请重新登录"));
    }

    @Test
    public void pagesOfTwenty() throws Exception {
        tel = login();
        // 21 orders make one full page of 20 plus one more.
        for (int i = 0; i < 21; i++) Orders.place(tel, false, "");
        MyOrderListActivity list = open();
        RecyclerView pro = list(list, OrderProcessingFragment.class, R.id.order_rv);
        waitFor(() -> pro.getAdapter().getItemCount() == 20);
        // Pulling up at the end loads the second page with the last order, and the all-loaded
        // toast doesn't show yet.
        swipeUp(pro);
        waitFor(() -> pro.getAdapter().getItemCount() == 21);
        assertFalse(toasted("订单已经全部加载完毕"));
        swipeUp(pro);
        // A further pull finds nothing more and shows "订单已经全部加载完毕", and the count stays at 21.
        waitFor(() -> toasted("订单已经全部加载完毕"));
        assertEquals(21, pro.getAdapter().getItemCount());
    }

    /** Scrolls to the end of the list and pulls up. */
    private static void swipeUp(RecyclerView rv) {
        // Scrolls to the last item and waits until the list can't scroll further down, so the pull
        // counts as loading more.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> !rv.canScrollVertically(1));
        // The touches go to the list's parent, which handles the pull.
        View layout = (View) rv.getParent();
        long t = SystemClock.uptimeMillis();
        // Down at y 400, a move to 250 and up at 100 make a 300-pixel upward drag over 200 ms.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 250, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
