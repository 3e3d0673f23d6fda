/*
 * Makes a driver refuse an order on the server, then delivers a type 15 push to this device's
 * token through the cloud push service and follows the OrderRejectDialog the app opens, once for
 * each of its three choices. pushReject waits for the push token in MMKV, drains intents started
 * earlier, delivers the message and starts the dialog the app asked for. Each choice is then
 * checked on the server's order record. An observer under "ORDERREJECTDIALOG" counts
 * notifications, and exactly one must arrive over all three choices.
 */
package com.prinorex.jdistribution.push;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.OrderRejectDialog;
import com.rennolio.commlib.entity.OrderRejectMessage;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicInteger;

import standin.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** P1: an order-rejected push reaches the app through its push receiver and opens OrderRejectDialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderRejectPushTest extends AppTest {

    @Test
    public void rejectedPushOpensDialogAndEachChoiceReachesServer() throws Exception {
        String tel = login();
        // Two drivers are collected, but the dialog's grid lists only one, and choosing it sends
        // the order to D102.
        post(tel, "/merchant/collectDriver", "{\"fdiId\":\"D102\"}");
        post(tel, "/merchant/collectDriver", "{\"fdiId\":\"D201\"}");
        String foId = post(tel, "/order/waybill", "{\"fctId\":\"1\",\"startLocaName\":\"A\",\"endLocaName\":\"B\",\"startLocaLatitude\":30.27,"
                + "\"startLocaLongitude\":120.15,\"endLocaLatitude\":30.3,\"endLocaLongitude\":120.2,\"useCarTime\":1}")
                .getAsJsonObject("data").get("foId").getAsString();
        // Allocates a car, reads the detail, then has the driver refuse, in that order on the
        // server.
        post(tel, "/order/allocationCar", "{\"foId\":\"" + foId + "\"}");
        post(tel, "/order/orderDetail", "{\"foId\":\"" + foId + "\"}");
        post(tel, "/driver/refuse", "{\"foId\":\"" + foId + "\"}");
        AtomicInteger cancelled = new AtomicInteger();
        // The observer is registered on a singleton, so it is removed at the end of the test.
        ObserverTools.getInstance().addObserver("ORDERREJECTDIALOG", (a, o) -> cancelled.incrementAndGet());

        // 1. dispatch again through the system
        Activity dialog = pushReject(foId);
        screenshot(dialog, "push-order-reject");
        assertEquals(1, ((GridView) dialog.findViewById(R.id.driver_gv)).getAdapter().getCount());
        dialog.findViewById(R.id.sys_tv).performClick();
        waitFor(dialog::isFinishing);
        JsonObject order = Orders.get(foId);
        // Dispatching through the system marks the order "_dispatched", with push scope 1.
        assertTrue(order.has("_dispatched"));
        assertEquals(1, order.get("pushScope").getAsInt());
        assertEquals("已重新派单", toast());

        // 2. dispatch to the chosen collected driver of the car type
        dialog = pushReject(foId);
        GridView grid = dialog.findViewById(R.id.driver_gv);
        // Grid rows exist only once the adapter's views are laid out, so the test waits for a
        // child before clicking row 0 with its view.
        waitFor(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(dialog::isFinishing);
        assertEquals("D102", Orders.get(foId).get("_driver").getAsString());

        // 3. cancel the order
        dialog = pushReject(foId);
        dialog.findViewById(R.id.cancel_tv).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(4, Orders.get(foId).get("foStatus").getAsInt());
        // Cancelling sets the order's status to 4, and the observer has been notified exactly
        // once.
        assertEquals(1, cancelled.get());
        ObserverTools.getInstance().removeObserver("ORDERREJECTDIALOG");
    }

    /** The push service hands the order-rejected message to this device; the dialog it opens, with its drivers loaded. */
    private static Activity pushReject(String foId) {
        // The token stays empty until the push service registration has stored it, and delivery
        // needs it.
        waitFor(() -> !MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG", "").isEmpty());
        while (next() != null) ; // the screens opened before
        // deliver must accept the message: type 15, timeType 1, this foId and car type "1".
        assertTrue(PushServiceFactory.getCloudPushService().deliver(MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG", ""),
                "{\"type\":15,\"timeType\":1,\"msgId\":7,\"foId\":\"" + foId + "\",\"fctId\":\"1\"}"));
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = next()) != null);
        assertEquals(OrderRejectDialog.class.getName(), got[0].getComponent().getClassName());
        // The app must start OrderRejectDialog with the rejected order in its "date" extra.
        assertEquals(foId, got[0].<OrderRejectMessage>getParcelableExtra("date").getFoId());
        Activity dialog = start(got[0]);
        // Returns only once the driver progress bar is gone, so callers find the driver list
        // loaded.
        waitFor(() -> dialog.findViewById(R.id.driver_pb).getVisibility() == View.GONE);
        return dialog;
    }

    /** A request to the server stand-in as the merchant (set-up the app's other screens make); it must succeed. */
    private static JsonObject post(String tel, String path, String body) throws Exception {
        // The whole reply becomes the failure message when its code is not "200".
        JsonObject r = Orders.post(tel, path, body);
        assertEquals(r.toString(), "200", r.get("code").getAsString());
        return r;
    }
}
