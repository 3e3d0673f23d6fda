/*
 * Checks the customer-order list, whose three pager tabs, each a CorderListFragment, split the
 * merchant's customer orders into running, finished and cancelled. Orders are created and
 * cancelled on the server first. Each tab's RecyclerView is then found through the pager's
 * fragment tag and waited for. Rows show the rebate as pending or earned and lead to the order
 * detail and to the balance changes. The test also rebuilds the activity and forces a refresh that
 * the server refuses.
 */
package com.prinorex.jdistribution.after;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.order.CorderListActivity;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.order.fragment.CorderListFragment;
import com.prinorex.jdistribution.ui.wallet.ChangeListActivity;
import com.rennolio.widget.myrefreshlayout.MyRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import androidx.fragment.app.Fragment;

import standin.server.Accounts;
import standin.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O13: customer orders in three tabs with their rebates, an order's detail, and the rebate list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorderListTest extends AfterTest {

    @Test
    public void tabsRebatesDetailAndChanges() throws Exception {
        tel = login();
        // There are three orders, one running, one finished and one cancelled just below, and each
        // should land in a different tab.
        String running = Orders.customerOrder(tel, 0), done = Orders.customerOrder(tel, 8), gone = Orders.customerOrder(tel, 0);
        Orders.post(tel, "/order/cancel", "{\"foId\":\"" + gone + "\"}");
        // The finished order's royaltyMoney is the rebate text expected on its row and in the
        // balance changes.
        String rebate = Orders.get(done).get("royaltyMoney").getAsString();
        CorderListActivity activity = (CorderListActivity) start(new Intent(RuntimeEnvironment.getApplication(), CorderListActivity.class));
        ViewPager pager = activity.findViewById(R.id.order_vp);

        RecyclerView rv = page(activity, 0);
        View row = row(rv, 0);
        // Only the running order is in tab 0, so the count is exactly 1.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("待获得返利 ¥ " + Orders.get(running).get("royaltyMoney").getAsString() + " 元", text(row, R.id.rebate_tv));
        assertEquals("等待接单", text(row, R.id.order_status_1));
        assertEquals(View.GONE, row.findViewById(R.id.order_operating).getVisibility());
        screenshot(activity, "after-customer-orders");

        pager.setCurrentItem(1);
        RecyclerView doneRv = page(activity, 1);
        View doneRow = row(doneRv, 0);
        assertEquals("已获得返利 ¥ " + rebate + " 元", text(doneRow, R.id.rebate_tv));
        doneRow.findViewById(R.id.order_operating).performClick();
        Intent intent = next(OrderDetailActivity.class);
        // The default of true makes a missing isPay extra fail this check.
        assertFalse(intent.getBooleanExtra("isPay", true));
        OrderDetailActivity detail = (OrderDetailActivity) start(intent);
        // The driver's name comes from the server, so the test waits for it.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.driver_tv).equals("王师傅"));
        assertEquals(View.GONE, detail.findViewById(R.id.money_2_tip).getVisibility());

        // the rebate line opens the balance changes, where the rebate is booked
        doneRow.findViewById(R.id.wallet_tv).performClick();
        ChangeListActivity changes = (ChangeListActivity) start(next(ChangeListActivity.class));
        View change = row(changes.findViewById(R.id.change_rv), 0);
        assertEquals(Orders.get(done).get("foNum").getAsString(), text(change, R.id.order_tv));
        // The change row shows the finished order's foNum and the rebate with a leading "+".
        assertEquals("+" + rebate, text(change, R.id.money_tv));
        screenshot(changes, "after-rebate-changes");

        pager.setCurrentItem(2);
        View goneRow = row(page(activity, 2), 0);
        // A cancelled row hides its order_ly block.
        assertEquals(View.GONE, goneRow.findViewById(R.id.order_ly).getVisibility());

        // built again by the system (e.g. turned), each tab keeps its type
        CorderListActivity turned = Robolectric.buildActivity(CorderListActivity.class).setup().recreate().get();
        ((ViewPager) turned.findViewById(R.id.order_vp)).setCurrentItem(1);
        row(page(turned, 1), 0).findViewById(R.id.order_operating).performClick();
        // After the activity is rebuilt, tab 1's row still opens the detail, with status 2.
        assertEquals(2, next(OrderDetailActivity.class).getIntExtra("status", 0));

        // a refresh the server refuses ends, with its message
        Accounts.loginElsewhere(tel);
        // After the login elsewhere the server refuses the refresh; the spinner must still stop,
        // and the message must show.
        MyRefreshLayout refresh = fragment(turned, 1).getView().findViewById(R.id.order_refreshlayout);
        refresh.startRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(toasted("登录已失效，请重新登录"));
    }

    /** The list of the pager's page i. */
    private static RecyclerView page(CorderListActivity activity, int i) {
        // The pager creates its pages lazily, so this waits until the fragment exists and has a
        // view.
        waitFor(() -> fragment(activity, i) != null && fragment(activity, i).getView() != null);
        return fragment(activity, i).getView().findViewById(R.id.order_rv);
    }

    private static Fragment fragment(CorderListActivity activity, int i) {
        ViewPager pager = activity.findViewById(R.id.order_vp);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so tab i
        // is found by that tag.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + i);
        // Any fragment other than a CorderListFragment counts as not found, so the wait goes on.
        return f instanceof CorderListFragment ? f : null;
    }
}
