package com.prinorex.jdistribution.push;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.common.OrderRejectDialog;
import com.rennolio.commlib.entity.OrderRejectMessage;
import com.rennolio.commlib.utils.observer.ObserverTools;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import standin.server.PushSeed;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P1: an order-rejected push reaches the app through its push receiver and opens OrderRejectDialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderRejectPushTest extends AppTest {

    @Test
    public void rejectedPushOpensDialogAndEachChoiceReachesServer() throws Exception {
        login();
        post("/merchant/collectDriver", "{\"fdiId\":\"D102\"}");
        post("/merchant/collectDriver", "{\"fdiId\":\"D201\"}");
        String foId = post("/order/waybill", "{\"fctId\":\"1\",\"startLocaName\":\"A\",\"endLocaName\":\"B\",\"startLocaLatitude\":30.27,"
                + "\"startLocaLongitude\":120.15,\"endLocaLatitude\":30.3,\"endLocaLongitude\":120.2,\"useCarTime\":1}")
                .getAsJsonObject("data").get("foId").getAsString();
        post("/order/allocationCar", "{\"foId\":\"" + foId + "\"}");
        post("/order/orderDetail", "{\"foId\":\"" + foId + "\"}");
        post("/driver/refuse", "{\"foId\":\"" + foId + "\"}");
        AtomicInteger cancelled = new AtomicInteger();
        ObserverTools.getInstance().addObserver("ORDERREJECTDIALOG", (a, o) -> cancelled.incrementAndGet());

        // 1. dispatch again through the system
        Activity dialog = pushReject(foId);
        screenshot(dialog, "push-order-reject");
        assertEquals(1, ((GridView) dialog.findViewById(R.id.driver_gv)).getAdapter().getCount());
        dialog.findViewById(R.id.sys_tv).performClick();
        waitFor(dialog::isFinishing);
        JsonObject order = PushSeed.order(foId);
        assertTrue(order.has("_dispatched"));
        assertEquals(1, order.get("pushScope").getAsInt());
        assertEquals("已重新派单", toast());

        // 2. dispatch to the chosen collected driver of the car type
        dialog = pushReject(foId);
        GridView grid = dialog.findViewById(R.id.driver_gv);
        waitFor(() -> grid.getChildCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(dialog::isFinishing);
        assertEquals("D102", PushSeed.order(foId).get("_driver").getAsString());

        // 3. cancel the order
        dialog = pushReject(foId);
        dialog.findViewById(R.id.cancel_tv).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(4, PushSeed.order(foId).get("foStatus").getAsInt());
        assertEquals(1, cancelled.get());
        ObserverTools.getInstance().removeObserver("ORDERREJECTDIALOG");
    }

    /** The push service hands the order-rejected message to this device; the dialog it opens, with its drivers loaded. */
    private static Activity pushReject(String foId) {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> !MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG", "").isEmpty());
        while (shadowOf(app).getNextStartedActivity() != null) ; // the screens opened before
        assertTrue(PushServiceFactory.getCloudPushService().deliver(MMKV.defaultMMKV().getString("PUSH_TOKEN_FLAG", ""),
                "{\"type\":15,\"timeType\":1,\"msgId\":7,\"foId\":\"" + foId + "\",\"fctId\":\"1\"}"));
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(OrderRejectDialog.class.getName(), next[0].getComponent().getClassName());
        assertEquals(foId, next[0].<OrderRejectMessage>getParcelableExtra("date").getFoId());
        Activity dialog = start(next[0]);
        waitFor(() -> dialog.findViewById(R.id.driver_pb).getVisibility() == View.GONE);
        return dialog;
    }

    /** A request to the server stand-in as the logged-in merchant (set-up the app's other screens make). */
    private static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandinServer.start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("token", MMKV.defaultMMKV().getString("USER_TOKEN_FLAG", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(r.toString(), "200", r.get("code").getAsString());
        return r;
    }
}
