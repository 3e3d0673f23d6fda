/*
 * Tests the main screen's fare estimate, its reservation pickers, and the next button that leads
 * to the order screen. ready seeds a default start address, opens the main screen and picks an
 * end, which brings up the estimate panel. priceList taps that panel and returns the
 * CalculatePrice the price list gets, and fare recomputes the expected amount from that price's
 * mileage. The tests switch car types and the merged mode, set reservation times on the wheel
 * pickers, check the order fields next sends, and handle the server answers for outside work hours
 * and unpaid orders. pause keeps real time between taps of the next button.
 */
package com.prinorex.jdistribution.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.google.gson.JsonObject;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.activitycenter.NotWorkingDialong;
import com.prinorex.jdistribution.ui.common.OrderPayActivity;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.main.entity.CarInfo;
import com.prinorex.jdistribution.ui.main.entity.PendingOrders;
import com.prinorex.jdistribution.ui.order.OrderCreateActivity;
import com.prinorex.jdistribution.ui.order.PriceListActivity;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.addapp.pickers.widget.WheelListView;
import standin.server.Addresses;
import standin.server.Orders;
import standin.server.StandinServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M3 the estimate and the reservation pickers, M4 "next" to the order screen, and the codes the estimate answers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EstimateTest extends MainTestBase {

    /** A main screen with the default start (its consigner) and the end set. */
    private static MainActivity ready(String tel) {
        // The address is saved as the default, so the main screen fills it in as the start.
        Addresses.add(tel, "", "张三", "13900000001", "站前物流中心", "2号门", 43.909, 125.323, true);
        MainActivity main = openMainReady();
        later(1000);
        waitFor(() -> "站前物流中心".equals(text(main, R.id.start_text_tv)));
        pickEnd(main, "南湖宾馆", "李四", "13900000002");
        // The estimate panel appears only once both the start and the end are set.
        waitFor(() -> main.findViewById(R.id.reserve_estAmount_ly).getVisibility() == View.VISIBLE);
        return main;
    }

    private static String estimate(MainActivity main) {
        return text(main, R.id.reserve_estAmount_tv);
    }

    /** The estimate panel tapped: the price list it opens, with the price shown. */
    private static CalculatePrice priceList(MainActivity main) {
        main.findViewById(R.id.reserve_estAmount_ly).performClick();
        Intent i = next(PriceListActivity.class, 10);
        // The end point's latitude comes from the address that pickEnd chose.
        assertEquals(43.818, ((LatLonPoint) i.getParcelableExtra("endPoi")).getLatitude(), 1e-9);
        CalculatePrice p = i.getParcelableExtra("calculatePrice");
        // The panel shows the same amount that the price list gets, plus a currency suffix.
        assertEquals(p.getFoAnticipatedMoney() + "元", estimate(main));
        return p;
    }

    /** Start price, then the km beyond the included ones at the car's price per km. */
    private static BigDecimal fare(CalculatePrice p, String start, String included, String perKm) {
        // For example, a mileage of 12.3 with 5 included and 3 per km gives 7.3 × 3 = 21.9, so 30
        // + 21.9 = 51.90. A trip within the included km is clamped to 0 extra.
        BigDecimal beyond = new BigDecimal(p.getFoAnticipatedMileage()).subtract(new BigDecimal(included)).max(BigDecimal.ZERO);
        // setScale(2) has no rounding mode, so it throws ArithmeticException if the amount needs
        // more than two decimals.
        return new BigDecimal(start).add(beyond.multiply(new BigDecimal(perKm))).setScale(2);
    }

    /** Real time for the next button's double-click guard. */
    private static void pause() {
        // The wait runs on the wall clock for 1.1 s, just beyond the one-second guard.
        long end = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String two(int n) {
        // Locale.US keeps the digits ASCII, so they match the picker entries.
        return String.format(Locale.US, "%02d", n);
    }

    @Test
    public void estimateNormalAndMergedWithReservations() throws Exception {
        MainActivity main = ready(login());
        CalculatePrice car1 = priceList(main);
        // The first car type is priced at 30 start, 5 km included and 4 km... 3 per km.
        assertEquals(fare(car1, "30", "5", "3"), new BigDecimal(car1.getFoAnticipatedMoney()));
        main.findViewById(R.id.main_right).performClick();
        waitFor(() -> !estimate(main).equals(car1.getFoAnticipatedMoney() + "元"));
        // main_right moves to the next car type, priced at 40, 5 km included and 4 per km, and the
        // estimate follows it.
        assertEquals(fare(car1, "40", "5", "4") + "元", estimate(main));
        // merged: the estimate follows the type at once, and stays on the main screen at the merged rate
        segment(main, R.id.main_smc, 1);
        // Merged mode applies 0.80 to the fare, scaled back to two decimals.
        waitFor(() -> estimate(main).equals(fare(car1, "40", "5", "4").multiply(new BigDecimal("0.80")).setScale(2) + "元"));
        main.findViewById(R.id.main_left).performClick();
        BigDecimal merged = fare(car1, "30", "5", "3").multiply(new BigDecimal("0.80")).setScale(2);
        waitFor(() -> estimate(main).equals(merged + "元"));
        assertTrue(priceList(main).isMerge());
        // All started intents are drained; none of them may open the order screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null)
            assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName().endsWith("OrderCreateActivity"));
        // a merged order's time slot, three days on
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        // The month and day are zero-padded for the wheels; the month is shifted by one from
        // Calendar's 0-based month.
        String y = "" + day.get(Calendar.YEAR), m = two(day.get(Calendar.MONTH) + 1), d = two(day.get(Calendar.DATE));
        segment(main, R.id.time_sw, 1);
        // In merged mode the reservation dialog shows three date wheels first, then a wheel of
        // time slots.
        waitFor(() -> dialog() != null && dialog().isShowing() && wheels().size() == 3);
        List<WheelListView> date = wheels();
        pick(date.get(0), y);
        pick(date.get(1), m);
        pick(date.get(2), d);
        click(dialog().getWindow().getDecorView(), "确定");
        pick(wheels().get(0), "10:00-12:00");
        click(dialog().getWindow().getDecorView(), "确定");
        // The label drops the month's leading zero but keeps the day's. The appointment starts at
        // the slot's start, 10:00:00.
        assertEquals(y + "年" + Integer.parseInt(m) + "月" + d + "日 10:00-12:00", text(main, R.id.time_text_tv));
        assertEquals(y + "-" + m + "-" + d + " 10:00:00", main.orderBuilder.orderParams.getAppointmentStartTime());
        // a normal order's reservation, three days on at 12:00
        segment(main, R.id.main_smc, 0);
        segment(main, R.id.time_sw, 0);
        // Turning the time switch off and on again reopens the picker, which in normal mode has
        // five wheels: date, hour and minute.
        segment(main, R.id.time_sw, 1);
        List<WheelListView> time = wheels();
        assertEquals(5, time.size());
        pick(time.get(0), y);
        pick(time.get(1), m);
        pick(time.get(2), d);
        pick(time.get(3), "12");
        pick(time.get(4), "00");
        click(dialog().getWindow().getDecorView(), "确定");
        assertEquals(y + "年" + m + "月" + d + "日12:00", text(main, R.id.time_text_tv));
        // useCarTime "2" marks a reservation; after the picker is cancelled it stays "1".
        assertEquals("2", main.orderBuilder.orderParams.getUseCarTime());
        screenshot(main, "main-estimate");
    }

    @Test
    public void nextChecksTheFieldsThenOpensTheOrderScreen() throws Exception {
        login();
        MainActivity main = openMainReady();
        main.findViewById(R.id.normal_next_btn).performClick();
        // Next checks the fields before anything else, starting with the consigner name.
        assertEquals("请输入发货人姓名", toast());
        settled(main);
        pause();
        // Each tap after the first comes after pause; otherwise the guard would ignore it.
        main.findViewById(R.id.normal_next_btn).performClick();
        assertEquals("请输入收货人地址", toast());
        pickEnd(main, "南湖宾馆", "李四", "13900000002");
        waitFor(() -> main.findViewById(R.id.reserve_estAmount_ly).getVisibility() == View.VISIBLE);
        pause();
        main.findViewById(R.id.normal_next_btn).performClick();
        Intent i = next(OrderCreateActivity.class, 10);
        OrderParams order = i.getParcelableExtra("ORDER_PARAMS");
        assertEquals("测试商家", order.getConsignerName());
        assertEquals("李四", order.getConsigneeName());
        assertEquals("南湖宾馆", order.getEndLocaName());
        // fctId "1" is the car type selected by default.
        assertEquals("1", order.getFctId());
        assertEquals(((CalculatePrice) i.getParcelableExtra("CALCULATE_PRICE")).getFoAnticipatedMoney() + "元", estimate(main));
        assertEquals("小面包车", ((CarInfo) i.getParcelableExtra("CAR_INFO")).getCarTypeName());
        // The next button is enabled again after it opens the order screen.
        assertTrue(main.findViewById(R.id.normal_next_btn).isEnabled());
        assertFalse(start(i).isFinishing());
    }

    @Test
    public void outsideWorkHoursAndUnpaidOrders() throws Exception {
        // The work hours are changed in the server's store; the finally block puts them back.
        JsonObject hours = StandinServer.store().data.getAsJsonObject("workTime");
        // Mornings get 20:00–23:00 and afternoons 01:00–04:00, so the current hour is always
        // outside the window.
        boolean morning = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 12;
        hours.addProperty("appointmentStartTime", morning ? "20:00" : "01:00");
        hours.addProperty("appointmentEndTime", morning ? "23:00" : "04:00");
        try {
            String tel = login();
            MainActivity main = ready(tel);
            // the reservation picker offers the work hours only (an end on the hour is its last hour)
            segment(main, R.id.time_sw, 1);
            List<WheelListView> time = wheels();
            // The hour wheel's adapter holds four entries besides the hours, and the first hour
            // sits at index 2. So count − 4 is the number of hours: 3 for a 20:00–23:00 window and
            // 24 for a whole day.
            assertEquals(morning ? "20" : "01", time.get(3).getAdapter().getItem(2));
            assertEquals(3, time.get(3).getAdapter().getCount() - 4);
            click(dialog().getWindow().getDecorView(), "取消");
            // Cancelling the picker keeps the immediate use time "1".
            assertEquals("1", main.orderBuilder.orderParams.getUseCarTime());
            // now is outside the work hours: 40001
            main.findViewById(R.id.normal_next_btn).performClick();
            Intent i = next(NotWorkingDialong.class, 10);
            String hoursText = morning ? "20:00-23:00" : "01:00-04:00";
            assertEquals("不在营业时间内，营业时间为" + hoursText, i.getStringExtra("data"));
            Activity closed = start(i);
            assertEquals("不在营业时间内，营业时间为" + hoursText, text(closed, R.id.point_tv));
            closed.findViewById(R.id.dialog_button).performClick();
            assertTrue(closed.isFinishing());
            // an unpaid order: 250, the pending orders to pay
            Orders.unpaid(Orders.placeType2(tel));
            pause();
            main.findViewById(R.id.normal_next_btn).performClick();
            Intent pay = next(OrderPayActivity.class, 10);
            assertEquals(1, ((PendingOrders) pay.getParcelableExtra("ParentData")).getOrderList().size());
            assertFalse(start(pay).isFinishing());
            // the work hours not loaded (their request answers nothing): the picker offers the whole day
            StandinServer.store().data.remove("workTime");
            MainActivity fresh = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            segment(fresh, R.id.time_sw, 1);
            assertEquals("00", wheels().get(3).getAdapter().getItem(2));
            assertEquals(24, wheels().get(3).getAdapter().getCount() - 4);
        } finally {
            StandinServer.store().data.add("workTime", hours);
            hours.addProperty("appointmentStartTime", "00:00");
            hours.addProperty("appointmentEndTime", "23:59");
        }
    }
}
