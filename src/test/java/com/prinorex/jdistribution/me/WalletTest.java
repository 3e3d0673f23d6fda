/*
 * Checks the wallet opened from the drawer against server data: the balance and the bank card
 * count. It then checks that the drawer balance follows a payment made while the wallet was open.
 * The wallet is built through an ActivityController rather than start. The test can then run its
 * pause, stop and destroy after back, so the main screen comes back as after a real close.
 */
package com.prinorex.jdistribution.me;

import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** E7: the wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest extends MeBase {

    /** Opened from the drawer: balance and card count; closed after the balance changed: the drawer shows the new balance. */
    @Test
    public void balanceAndRefresh() throws Exception {
        MainActivity main = main();
        String tel = User.getUser().getUserInfo().getFriTele();
        // Adds one bank card on the server before the wallet loads, hence the count "1" below.
        Seed.bankCard(tel);
        TextView drawerMoney = main.findViewById(R.id.accountMoney_tv);
        // A new merchant starts with 200.00, both in the drawer and in the wallet.
        assertEquals("200.00", drawerMoney.getText().toString());
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.drawer_wallet).performClick();
        // next() is the intent the drawer tap fired, so the wallet starts with what the app put in
        // it.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, next()).setup();
        WalletActivity wallet = controller.get();
        until(() -> "200.00".equals(((TextView) wallet.findViewById(R.id.money_tv)).getText().toString()));
        assertEquals("1", ((TextView) wallet.findViewById(R.id.card_count_tv)).getText().toString());
        screenshot(wallet, "me-wallet");

        JsonObject order = Orders.placeFar(tel, null);
        Orders.finish(tel, order.get("foId").getAsString());
        // Paying the finished order from the balance costs 68.10 here, taking 200.00 down to the
        // 131.90 checked at the end.
        Orders.post(tel, "/account/charge", "{\"channel\":\"balance\",\"subject\":\"" + order.get("foNum").getAsString() + "\"}");
        back(wallet);
        assertTrue(wallet.isFinishing());
        // The rest of the lifecycle is run by hand after back; only then is the drawer's balance
        // expected to change.
        controller.pause().stop().destroy();
        until(() -> "131.90".equals(drawerMoney.getText().toString()));
    }
}
