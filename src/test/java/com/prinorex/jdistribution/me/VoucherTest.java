/*
 * Tests the voucher screen's three tabs, each a fragment with its own list. Before the screen
 * opens, server state is shaped through Orders and Seed: one activity voucher fetched, one voucher
 * spent on an order, one expired. Each tab then gets one row. list waits for a tab's view because
 * a fragment has none until it is created, and fvId looks a voucher's id up by name in the
 * merchant's server data. The second test uses a merchant as created, to see an empty tab and the
 * market-voucher toast.
 */
package com.prinorex.jdistribution.me;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.me.VoucherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** E3: my vouchers in three tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoucherTest extends MeBase {

    private static VoucherActivity open() {
        return (VoucherActivity) start(new Intent(RuntimeEnvironment.getApplication(), VoucherActivity.class));
    }

    /**
     * getView is null until the fragment creates its view, so this waits before looking up the
     * list.
     */
    private static RecyclerView list(Fragment tab) {
        until(() -> tab.getView() != null);
        return tab.getView().findViewById(R.id.voucher_rv);
    }

    /**
     * Matches on fvName and returns the first hit's fvId; a missing name fails with that name as
     * the message.
     */
    private static String fvId(String tel, String name) {
        for (JsonElement v : Seed.merchant(tel).getAsJsonArray("vouchers"))
            if (name.equals(v.getAsJsonObject().get("fvName").getAsString())) return v.getAsJsonObject().get("fvId").getAsString();
        throw new AssertionError(name);
    }

    /** A voucher fetched in the activity centre is usable, one used on an order is used, one past its date is expired. */
    @Test
    public void threeTabs() throws Exception {
        String tel = login();
        // Fetching AV1 adds the "活动券" that should appear as usable.
        Orders.post(tel, "/merchant/voucher/fetch", "{\"fvId\":\"AV1\"}");
        // Placing an order with 新人券's id spends it, moving it to the used tab.
        Orders.placeFar(tel, fvId(tel, "新人券"));
        // Expiring 市场专享券 on the server moves it to the expired tab.
        Seed.expire(tel, "市场专享券");
        VoucherActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.voucher_tab);
        assertEquals("可用", tabs.getTabAt(0).getText());
        assertEquals("已使用", tabs.getTabAt(1).getText());
        assertEquals("已过期", tabs.getTabAt(2).getText());

        RecyclerView usable = list(activity.getAvailableVoucherFragment()), used = list(activity.getUsedVoucherFragment()),
                expired = list(activity.getExpiredVoucherFragment());
        // Each tab must end with exactly one row: the fetched voucher usable, 新人券 used, 市场专享券
        // expired.
        until(() -> usable.getAdapter().getItemCount() == 1 && used.getAdapter().getItemCount() == 1 && expired.getAdapter().getItemCount() == 1);
        List<String> row = texts(row(usable, 0));
        // Index 2 of the usable row isn't compared; the four compared texts are the name, the
        // condition, the amount and the use button.
        assertEquals(List.of("活动券", "满80元可用", "¥ 15", "立即使用"), List.of(row.get(0), row.get(1), row.get(3), row.get(4)));
        assertEquals("新人券", texts(row(used, 0)).get(0));
        // A used row has exactly four texts, while the usable row above has at least five.
        assertEquals(4, texts(row(used, 0)).size());
        assertEquals("市场专享券", texts(row(expired, 0)).get(0));
        screenshot(activity, "me-vouchers");
    }

    /** An empty tab shows its empty view; only a market voucher (marketStatus "1") answers a tap, with its marketDesc. */
    @Test
    public void emptyTabAndMarketVoucher() {
        login();
        VoucherActivity activity = open();
        RecyclerView usable = list(activity.getAvailableVoucherFragment()), used = list(activity.getUsedVoucherFragment());
        // A new merchant with nothing fetched or spent has two usable vouchers and none used.
        until(() -> usable.getAdapter().getItemCount() == 2);
        // The used tab shows its empty layout and hides its list.
        View empty = activity.getUsedVoucherFragment().getView().findViewById(R.id.empty_fr_li);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, used.getVisibility());

        ShadowToast.reset();
        // Row 0 answers the tap with no toast, while row 1, the market voucher, toasts its
        // marketDesc.
        row(usable, 0).performClick();
        assertNull(toast());
        row(usable, 1).performClick();
        assertEquals("仅限绑定市场内的订单使用", toast());
    }
}
