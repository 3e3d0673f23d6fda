/*
 * Tests the message list against messages produced by real order events on the server. events
 * builds that history, the drawer or open starts MessageActivity, rowOf finds a row by message
 * type in the adapter, and read checks the read flag stored on the server. readMessage follows the
 * drawer path and back, checking colour and read state. jumpsByType taps one row of each type and
 * checks the intent it fires, then logs in again to see the empty view. Message counts and types
 * depend on the order of the calls in events.
 */
package com.prinorex.jdistribution.me;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.account.entity.User;
import com.prinorex.jdistribution.ui.me.MessageActivity;
import com.prinorex.jdistribution.ui.me.adapter.MessageListAdapter;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderDetailActivity;
import com.prinorex.jdistribution.ui.wallet.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Orders;
import standin.server.Seed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E1: messages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageTest extends MeBase {

    /** Order B paid from the balance (4, 5, 6, 10), then order A left unpaid (4, 5, 6), then order C cancelled (7); returns A. */
    private static JsonObject events(String tel) throws Exception {
        // All three orders are placed first; what each then goes through decides which messages it
        // produces.
        JsonObject b = Orders.placeFar(tel, null), a = Orders.placeFar(tel, null), c = Orders.placeFar(tel, null);
        // B finished then charged from the balance gives types 4, 5, 6 and 10; A only finished
        // gives 4, 5, 6; C cancelled gives 7. That makes 4 + 3 + 1 = 8 messages, the count
        // readMessage waits for.
        Orders.finish(tel, b.get("foId").getAsString());
        Orders.post(tel, "/account/charge", "{\"channel\":\"balance\",\"subject\":\"" + b.get("foNum").getAsString() + "\"}");
        Orders.finish(tel, a.get("foId").getAsString());
        Orders.post(tel, "/order/cancel", "{\"foId\":\"" + c.get("foId").getAsString() + "\",\"cancelCauseType\":1}");
        // A is returned because it is the unpaid order that a type-6 tap should open.
        return a;
    }

    private static MessageActivity open() {
        MessageActivity activity = (MessageActivity) start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        RecyclerView rv = activity.findViewById(R.id.message_rv);
        // Returns as soon as any row is loaded; callers that need a set count wait for it
        // themselves.
        until(() -> rv.getAdapter().getItemCount() > 0);
        return activity;
    }

    /** The newest row of a message type. */
    private static int rowOf(MessageActivity activity, int type) {
        MessageListAdapter adapter = (MessageListAdapter) ((RecyclerView) activity.findViewById(R.id.message_rv)).getAdapter();
        // Scans from position 0, and with the newest first the first match is the newest of that
        // type. A missing type fails the test instead of returning an index.
        for (int i = 0; i < adapter.getItemCount(); i++) if (adapter.getMsgType(i) == type) return i;
        throw new AssertionError("no message of type " + type);
    }

    /** From the drawer: the events' messages, newest first, unread; a tap marks one read and opens the orders; back closes the drawer. */
    @Test
    public void readMessage() throws Exception {
        MainActivity main = main();
        // The logged-in merchant's phone is the key the server helpers look the merchant up by.
        String tel = User.getUser().getUserInfo().getFriTele();
        events(tel);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        main.findViewById(R.id.drawer_message).performClick();
        Intent intent = next();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity activity = (MessageActivity) start(intent);
        RecyclerView rv = activity.findViewById(R.id.message_rv);
        // Eight rows are the messages from the three orders in events.
        until(() -> rv.getAdapter().getItemCount() == 8);
        TextView first = row(rv, 0).findViewById(R.id.item_tv);
        // Row 0 is the newest message, from cancelling C last, so it ends with "已取消"; #333333 is
        // the unread text colour here and #999999 the read one.
        assertTrue(first.getText().toString(), first.getText().toString().endsWith("已取消"));
        assertEquals(Color.parseColor("#333333"), first.getCurrentTextColor());
        screenshot(activity, "me-messages");

        int accepted = rowOf(activity, 4);
        TextView text = row(rv, accepted).findViewById(R.id.item_tv);
        assertTrue(text.getText().toString().contains("接单"));
        row(rv, accepted).performClick();
        assertEquals(MyOrderListActivity.class.getName(), next().getComponent().getClassName());
        // The colour change shows the adapter marked the row read on screen; the server check
        // after it shows the read was also sent.
        until(() -> Color.parseColor("#999999") == ((TextView) row(rv, accepted).findViewById(R.id.item_tv)).getCurrentTextColor());
        String msgId = ((MessageListAdapter) rv.getAdapter()).getListDatas().get(accepted).getMsgId();
        until(() -> read(tel, msgId));

        back(activity);
        assertTrue(activity.isFinishing());
        // computeScroll is called on each poll to step the drawer's settle animation, so
        // isDrawerOpen can turn false once it has closed.
        until(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /**
     * Looks the message up by id in the merchant's messages on the server; msgIsRead 1 counts as
     * read, and an id that isn't found counts as unread.
     */
    private static boolean read(String tel, String msgId) {
        for (JsonElement g : Seed.merchant(tel).getAsJsonArray("messages"))
            if (g.getAsJsonObject().get("msgId").getAsString().equals(msgId)) return g.getAsJsonObject().get("msgIsRead").getAsInt() == 1;
        return false;
    }

    /** Where a tap leads per type; 6 with its order opens the unpaid order's detail; no messages: the empty view. */
    @Test
    public void jumpsByType() throws Exception {
        String tel = login();
        String foId = events(tel).get("foId").getAsString();
        MessageActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.message_rv);

        // Types 4 and 5 both open the order list with no "type" extra.
        for (int type : new int[]{4, 5}) {
            row(rv, rowOf(activity, type)).performClick();
            Intent i = next();
            assertEquals(MyOrderListActivity.class.getName(), i.getComponent().getClassName());
            assertFalse(i.hasExtra("type"));
        }
        // Type 7 opens the order list with type "7"; type 10 opens the wallet instead.
        row(rv, rowOf(activity, 7)).performClick();
        assertEquals("7", next().getStringExtra("type"));
        row(rv, rowOf(activity, 10)).performClick();
        assertEquals(WalletActivity.class.getName(), next().getComponent().getClassName());
        // Type 6 carries both the type and the unpaid order's foId, which events returned as A.
        row(rv, rowOf(activity, 6)).performClick();
        Intent unpaid = next();
        assertEquals("6", unpaid.getStringExtra("type"));
        assertEquals(foId, unpaid.getStringExtra("foId"));

        MyOrderListActivity orders = (MyOrderListActivity) start(unpaid);
        // Once the unpaid tab holds A, a second later the screen opens A's detail without any tap,
        // titled "未支付".
        until(() -> ((RecyclerView) orders.getOrderUnpaidFragment().getView().findViewById(R.id.order_rv)).getAdapter().getItemCount() == 1);
        later(1000);
        Intent detail = next();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("未支付", detail.getStringExtra("title"));

        // A fresh login gives a new merchant with no messages, so the same screen shows "暂无消息".
        login();
        MessageActivity empty = (MessageActivity) start(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        until(() -> texts(empty).contains("暂无消息"));
    }
}
