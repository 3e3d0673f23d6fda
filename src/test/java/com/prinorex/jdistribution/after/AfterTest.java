package com.prinorex.jdistribution.after;

import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.rennolio.commlib.utils.pay.PayView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the after-ordering tests share: the merchant, list rows, the pay popup, the server's state. */
abstract class AfterTest extends AppTest {
    static String tel;

    @Before
    @After
    public void stopTracking() {
        stopPollers();
    }

    @After
    public void closePayView() {
        // one per process too: left open, it would keep the next test's from showing
        PayView.getInstance().dismiss();
    }

    static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> page, int id) {
        waitFor(() -> find(activity, page) != null && find(activity, page).getView() != null);
        return find(activity, page).getView().findViewById(id);
    }

    private static Fragment find(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f;
        return null;
    }

    static View row(RecyclerView rv, int i) {
        waitFor(() -> rv.getAdapter().getItemCount() > i && rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The pay popup (PayView) as shown. */
    static View payView() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Picks a channel row of the pay popup ("pay_ali_li", "pay_wx_li", "pay_over_li") and confirms. */
    static void pay(int channelRow) {
        View pop = payView();
        pop.findViewById(channelRow).performClick();
        pop.findViewById(com.rennolio.commlib.R.id.pay_btn).performClick();
    }

    static void installAlipay() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    static int num(String foId, String key) {
        return Orders.get(foId).get(key).getAsInt();
    }

    static JsonObject me() {
        return Seed.merchant(tel);
    }

    /** Waits for the server without running the app's main thread (the app's answers stay queued). */
    static void server(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
