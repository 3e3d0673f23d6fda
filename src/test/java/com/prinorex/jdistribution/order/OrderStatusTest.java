/*
 * Drives OrderStatusActivity under Robolectric against the order server that StandinServer runs,
 * starting it with the intent a newly created order gets (waybill then status), and checks what
 * the screen shows and sends at each stage. followNewOrder covers the driver panel, collecting the
 * driver, dialling and leaving. cancelWithReason covers cancelling while waiting, the refusal once
 * the driver has reached the loading point, and a screen swap that must leave one polling thread.
 * trackingTextPerState records each distinct arrival text as the server moves the trip along. Each
 * test logs in first, and the @After in OrderTests stops the singleton pollers.
 */
package com.prinorex.jdistribution.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.push.DriverLocationLoader;
import com.prinorex.jdistribution.ui.order.OrderStatusActivity;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Orders;
import standin.server.Seed;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** O7: following a new order on OrderStatusActivity, from waiting for a car to the finished trip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderStatusTest extends OrderTests {

    @Test
    public void followNewOrder() throws Exception {
        // login returns the merchant's key, which Seed.merchant uses below to read the stored
        // merchant record.
        String tel = login();
        // The order is created on the server before the screen opens, so the screen's polls find
        // it by its foId.
        OrderInfo order = waybill();
        Activity a = start(status(order));
        // The driver panel appears only once a poll has found a driver; the title, loading and car
        // checks below depend on that.
        waitFor(() -> a.findViewById(R.id.driver_cl).getVisibility() == View.VISIBLE);
        assertEquals("叫车成功", text(a, R.id.base_title_tv));
        assertEquals(View.GONE, a.findViewById(R.id.loading_cl).getVisibility());
        assertEquals("王师傅", text(a, R.id.driver_tv));
        assertEquals("浙A·12345", text(a, R.id.car_num));
        assertEquals("小面包车", text(a, R.id.car_type_tv));
        // The arrival text comes from a later poll than the driver panel, so the test waits for it
        // instead of asserting at once.
        waitFor(() -> "待发车...".equals(text(a, R.id.forecast_time)));
        screenshot(a, "order-status-driver");
        a.findViewById(R.id.like_li).performClick();
        // The collect request answers asynchronously, so the test waits for its toast before
        // reading the merchant record.
        waitFor(() -> "收藏成功".equals(toast()));
        // The server's merchant record must now hold this driver as the first entry of
        // "collected".
        assertEquals("D101", Seed.merchant(tel).getAsJsonArray("collected").get(0).getAsJsonObject().get("fdi_id").getAsString());
        a.findViewById(R.id.like_li).performClick();
        // A second tap on the same driver must give the already-collected toast instead of the
        // success one.
        assertEquals("已经收藏过了", toast());
        a.findViewById(R.id.phone_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The confirm dialog's positive button must start an ACTION_DIAL intent whose data is the
        // driver's tel: URI.
        assertEquals("tel:13800000101", started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getDataString());
        // "更多操作" -> "回到首页"
        a.findViewById(R.id.base_publish_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Row 1 of the more-actions list must close the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelWithReason() throws Exception {
        login();
        // no driver takes the order: the screen keeps waiting and the merchant cancels it
        OrderInfo waiting = waybill();
        // Orders.noDriver keeps this order from getting a driver, so the screen stays in its
        // waiting state.
        Orders.noDriver(waiting.getFoId());
        Activity a = start(status(waiting));
        // Waiting for "_dispatched" on the server record makes sure the screen's request has
        // arrived before the waiting UI is checked.
        waitFor(() -> Orders.get(waiting.getFoId()).has("_dispatched"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_cl).getVisibility());
        assertEquals("叫车等待", text(a, R.id.base_title_tv));
        cancel(a);
        waitFor(a::isFinishing);
        assertEquals("订单已取消", toast());
        // After the cancel, the server record holds status 4, and the reason at row 0 is sent as
        // cause "1".
        assertEquals(4, Orders.get(waiting.getFoId()).get("foStatus").getAsInt());
        assertEquals("1", Orders.get(waiting.getFoId()).get("cancelCause").getAsString());
        // once the driver has reached the loading point the stand-in refuses, and the screen stays
        stopPolling();
        OrderInfo loading = waybill();
        Activity b = start(status(loading));
        waitFor(() -> b.findViewById(R.id.driver_cl).getVisibility() == View.VISIBLE);
        while (Orders.get(loading.getFoId()).get("_step").getAsInt() < 2) StandinServer.store().step(loading.getFoId());
        cancel(b);
        waitFor(() -> "司机已到达装货地，不能取消订单".equals(toast()));
        // After the refusal the screen must stay open.
        assertFalse(b.isFinishing());
        // a waiting screen closed and another opened at once: only the new screen's poller goes on
        OrderInfo one = waybill(), two = waybill();
        Orders.noDriver(one.getFoId());
        Orders.noDriver(two.getFoId());
        // The first screen runs through its whole lifecycle to destroy before the second screen
        // starts.
        Robolectric.buildActivity(OrderStatusActivity.class, status(one)).setup().pause().stop().destroy();
        start(status(two));
        // Waits 5500 ms of wall-clock time, then counts every live thread by class name; only one
        // DriverInfoLoader$LoadOrderThread may remain.
        long slept = System.currentTimeMillis() + 5500;
        waitFor(() -> System.currentTimeMillis() > slept);
        assertEquals(1, Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("DriverInfoLoader$LoadOrderThread")).count());
    }

    /** The arrival text for each state the driver's side reports, one per GPS poll, until the trip is finished. */
    @Test
    public void trackingTextPerState() throws Exception {
        login();
        Activity a = start(status(waybill()));
        TextView forecast = a.findViewById(R.id.forecast_time);
        // Seeded with the text shown before any change, so the starting text is recorded too.
        List<String> shown = new ArrayList<>(Arrays.asList(forecast.getText().toString()));
        forecast.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Each minute count becomes N so changing estimates compare equal, e.g.
                // "预计:12分到达发货地" becomes "预计:N分到达发货地".
                String t = s.toString().replaceAll("\\d+分", "N分");
                // A text is appended only when it differs from the last entry, so repeated polls
                // with the same state collapse into one entry.
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(t)) shown.add(t);
            }
        });
        waitFor(() -> a.findViewById(R.id.driver_cl).getVisibility() == View.VISIBLE);
        String[] states = {"待发车...", "预计:N分到达发货地", "装货中...", "预计:N分到达卸货地", "卸货中...", "卸货完成", "返程中，预计:N分到达返程地", "已完成"};
        // On a timeout the error message becomes the recorded list, which shows where the sequence
        // stopped.
        for (String s : states) try { waitFor(() -> shown.contains(s)); } catch (AssertionError e) { throw new AssertionError(shown.toString()); }
        // Drops the driver-search text that the seeded starting text may hold, so the list can
        // equal the states exactly.
        shown.remove("正在为您寻找司机...");
        // The recorded texts must match the states in order, with no extras.
        assertEquals(Arrays.asList(states), shown);
        // Once the trip is finished, the location loader singleton must be paused.
        assertTrue(DriverLocationLoader.getInstance().isPause());
    }

    /** What OrderCreateActivity's "order" posts, as the app's own OrderParams; the stand-in's OrderInfo back. */
    private static OrderInfo waybill() throws Exception {
        // Car type "1" and a single (non-merge) order; the reply's data field is parsed into the
        // OrderInfo the screen receives.
        return new Gson().fromJson(post("/order/waybill", params("1", false)), OrderInfo.class);
    }

    /** OrderStatusActivity's intent as OrderCreateActivity puts it after a new order. */
    private static Intent status(OrderInfo order) {
        // The order goes in "orderParams", and "isContinue" is false for a new order.
        return new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("orderParams", order).putExtra("isContinue", false);
    }

    /** "更多操作" -> "取消订单" -> the first reason. */
    private static void cancel(Activity a) {
        // Opens more actions, picks row 0 (cancel), then row 0 of the reason list in the next
        // dialog's dialog_lv.
        a.findViewById(R.id.base_publish_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_lv);
        reasons.performItemClick(null, 0, 0);
    }
}
