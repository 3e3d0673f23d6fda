/*
 * Checks how the main screen's start and end points are set: from the map centre by reverse
 * geocoding, from the default saved address, through the map picker followed by the consigner or
 * consignee dialog, from the saved-address list, and from the last destination. Other tests cover
 * the dialogs' input checks, repeating a cancelled order from the order list, and the main
 * screen's reset when an order's status screen is closed. Addresses and orders are created on the
 * server through Addresses and Orders before the screen opens. Most checks read both the visible
 * text and the parameter objects in main.orderBuilder.
 */
package com.prinorex.jdistribution.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.address.MyAddressListActivity;
import com.prinorex.jdistribution.ui.address.adapter.AddressListAdapter;
import com.prinorex.jdistribution.ui.address.entity.Addr;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;
import com.prinorex.jdistribution.ui.main.sheet.AddrUsedSheet;
import com.prinorex.jdistribution.ui.order.MyOrderListActivity;
import com.prinorex.jdistribution.ui.order.OrderStatusActivity;
import com.prinorex.jdistribution.ui.order.entity.OrderInfo;
import com.prinorex.jdistribution.ui.order.entity.OrderParams;
import com.prinorex.jdistribution.ui.order.fragment.OrderCancelledFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

import standin.server.Addresses;
import standin.server.Orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** M2 start and end points, M6 an order repeated and the reset after an order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointsTest extends MainTestBase {

    @Test
    public void startAndEndPoints() throws Exception {
        String tel = login();
        // Two saved addresses are added: the one flagged true is expected as the start once
        // loaded, and the other is chosen later from the list.
        Addresses.add(tel, "", "张三", "13900000001", "站前物流中心", "2号门", 43.909, 125.323, true);
        Addresses.add(tel, "", "王五", "13900000005", "西部物流园", "2号门", 43.89, 125.255, false);
        MainActivity main = openMainReady();
        // the map centre, reverse-geocoded, is the start until the default address arrives
        LatLng c = main.getAMap().getCameraPosition().target;
        // Until the default address arrives, the start text is the first place PlaceTable.near
        // returns within 200 of the camera target.
        assertEquals(PlaceTable.near(new LatLonPoint(c.latitude, c.longitude), 200).get(0).name, text(main, R.id.start_text_tv));
        later(1000);
        waitFor(() -> "站前物流中心".equals(text(main, R.id.start_text_tv)));
        // a start picked on the map, then the consigner
        main.findViewById(R.id.start_text_tv).performClick();
        Intent start = next(MapPickerActivity.class, 10);
        // FLAG tells the picker which point it sets; ORDER_START_FLAG routes the chosen place to
        // the start.
        assertEquals(MainActivity.ORDER_START_FLAG, start.getStringExtra("FLAG"));
        pickPlace(start, "火车站北广场");
        // After the pick, the consigner dialog opens already filled with the default address's
        // person.
        assertEquals("张三", text(dialog(), R.id.order_consigner_tv));
        dialog().findViewById(R.id.order_ok_tv).performClick();
        assertEquals("火车站北广场", text(main, R.id.start_text_tv));
        // the map dragged where no place is near: the start stays
        main.getAMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(43.80, 125.45)));
        later(1000);
        assertEquals("火车站北广场", text(main, R.id.start_text_tv));
        // the end picked on the map, then the consignee
        pickEnd(main, "南湖宾馆", "李四", "13900000002");
        assertEquals("南湖宾馆", text(main, R.id.end_text_tv));
        // With both points set, the estimate panel becomes visible.
        waitFor(() -> main.findViewById(R.id.reserve_estAmount_ly).getVisibility() == View.VISIBLE);
        screenshot(main, "main-points");
        // a saved address chosen from the list is the start, with its person as consigner
        main.findViewById(R.id.used_tv).performClick();
        Intent i = next(MyAddressListActivity.class, 10);
        // Here the list gets type 1, unlike the 0 the drawer passes; in this mode a tap on a row
        // finishes the list and returns that address.
        assertEquals(1, i.getIntExtra("type", 0));
        MyAddressListActivity list = (MyAddressListActivity) start(i);
        RecyclerView rows = list.findViewById(R.id.address_rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null);
        // The test does not rely on the order of the list rows, so the row holding the second
        // address is found by its name.
        int p = "西部物流园".equals(((AddressListAdapter) rows.getAdapter()).getAddr(0).getPlAddrName()) ? 0 : 1;
        rows.findViewHolderForAdapterPosition(p).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals("西部物流园", text(main, R.id.start_text_tv));
        main.findViewById(R.id.consigner_tv).performClick();
        assertEquals("王五", text(dialog(), R.id.order_consigner_tv));
        assertEquals("13900000005", text(dialog(), R.id.order_consigner_phone_tv));
        dialog().findViewById(R.id.order_ok_tv).performClick();
        // The chosen start must reach both orderParams and normalParams, with the latitude kept as
        // the string 43.89.
        assertEquals("西部物流园", main.orderBuilder.orderParams.getStartLocaName());
        assertEquals("西部物流园", main.orderBuilder.normalParams.getStartLocaName());
        assertEquals("43.89", main.orderBuilder.orderParams.getStartLocaLatitude());
        // the saved-address sheet asked for twice in a row (a double tap) is shown once
        List<Addr> saved = Arrays.asList(((AddressListAdapter) rows.getAdapter()).getAddr(0), ((AddressListAdapter) rows.getAdapter()).getAddr(1));
        // Two calls with no wait between them act like a double tap; the sheet init() returns must
        // then be added, and it is dismissed so it does not linger.
        main.showMyAddr(saved);
        main.showMyAddr(saved);
        later(100);
        assertTrue(AddrUsedSheet.init().isAdded());
        AddrUsedSheet.init().dismiss();
        // next time, the last destination is offered
        MainActivity again = (MainActivity) start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> ((ViewPager) again.findViewById(R.id.normal_vp)).getAdapter() != null);
        assertEquals("  去：南湖宾馆", text(again, R.id.lastLoc_tv));
        again.findViewById(R.id.lastLoc_rl).performClick();
        assertEquals("南湖宾馆", text(again, R.id.end_text_tv));
        assertEquals("南湖宾馆", text(dialog(), R.id.order_end_consignee_tv));
    }

    @Test
    public void consignerAndConsigneeChecks() {
        login();
        MainActivity main = openMainReady();
        settled(main);
        main.findViewById(R.id.consigner_tv).performClick();
        Dialog d = dialog();
        TextView name = d.findViewById(R.id.order_consigner_tv), phone = d.findViewById(R.id.order_consigner_phone_tv);
        // The checks run in order: an empty name, then an empty phone, then the 10-digit
        // 1390000000, each refused with its own toast, before 11 digits pass.
        name.setText("");
        d.findViewById(R.id.order_ok_tv).performClick();
        assertEquals("请输入发货人姓名", toast());
        name.setText("张三");
        phone.setText("");
        d.findViewById(R.id.order_ok_tv).performClick();
        assertEquals("请输入发货人手机号", toast());
        phone.setText("1390000000");
        d.findViewById(R.id.order_ok_tv).performClick();
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13900000001");
        ((TextView) d.findViewById(R.id.houseNumber_tv)).setText("2号门");
        d.findViewById(R.id.order_ok_tv).performClick();
        assertFalse(d.isShowing());
        // the consignee needs an address; the phone may be empty or 11 digits
        main.findViewById(R.id.consignee_tv).performClick();
        Dialog e = dialog();
        // Confirming the consignee with no end place chosen is refused.
        e.findViewById(R.id.order_ok_consignee_tv).performClick();
        assertEquals("请选择收货地址", toast());
        // pickEnd with a 10-digit phone hits the consignee phone check. Clearing the phone is then
        // accepted, because an empty phone is allowed.
        pickEnd(main, "南湖宾馆", "李四", "1390000000");
        assertEquals("请输入正确手机号!", toast());
        ((TextView) dialog().findViewById(R.id.order_phone_consignee_tv)).setText("");
        dialog().findViewById(R.id.order_ok_consignee_tv).performClick();
        assertEquals("南湖宾馆", text(main, R.id.end_text_tv));
        assertEquals("2号门", main.orderBuilder.orderParams.getStartHouseNumber());
        // another receiver place picked in the consignee dialog is the pending end
        main.findViewById(R.id.consignee_tv).performClick();
        dialog().findViewById(R.id.order_end_consignee_tv).performClick();
        pickPlace(next(MapPickerActivity.class, 10), "火车站北广场");
        // A place picked from inside the consignee dialog goes to orderParamsTem, not orderParams;
        // endsWith allows the stored name to be longer than the place.
        assertTrue(main.orderBuilder.orderParamsTem.getEndLocaName().endsWith("火车站北广场"));
    }

    @Test
    public void repeatCancelledOrderThenResetAfterOrder() throws Exception {
        String tel = login();
        // One order is placed and cancelled on the server, so the cancelled tab holds exactly one
        // row.
        String foId = Orders.placeType2(tel);
        Orders.post(tel, "/order/cancel", "{\"foId\":\"" + foId + "\"}");
        MainActivity main = openMainReady();
        settled(main);
        main.findViewById(R.id.drawer_myorder).performClick();
        MyOrderListActivity orders = (MyOrderListActivity) start(next(MyOrderListActivity.class, 10));
        ((ViewPager) orders.findViewById(R.id.order_vp)).setCurrentItem(3);
        RecyclerView[] rows = new RecyclerView[1];
        waitFor(() -> {
            for (Fragment f : orders.getSupportFragmentManager().getFragments())
                if (f instanceof OrderCancelledFragment && f.getView() != null) rows[0] = f.getView().findViewById(R.id.order_rv);
            return rows[0] != null && rows[0].getAdapter().getItemCount() == 1 && rows[0].findViewHolderForAdapterPosition(0) != null;
        });
        // Tapping continue on the row and then the confirm dialog's positive button repeats the
        // order on the main screen.
        rows[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.continue_li).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The repeat restores the start, the end, car page 1, the consigner and the end house
        // number 3栋 from the cancelled order.
        waitFor(() -> "站前物流中心".equals(text(main, R.id.start_text_tv)));
        assertEquals("南湖宾馆", text(main, R.id.end_text_tv));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.normal_vp)).getCurrentItem());
        waitFor(() -> main.findViewById(R.id.reserve_estAmount_ly).getVisibility() == View.VISIBLE);
        assertEquals("张三", main.orderBuilder.orderParams.getConsignerName());
        assertEquals("3栋", main.orderBuilder.orderParams.getEndHouseNumber());
        // the consigner confirmed: the order still starts where the repeated one did
        main.findViewById(R.id.consigner_tv).performClick();
        dialog().findViewById(R.id.order_ok_tv).performClick();
        // Confirming the consigner must not swap the start back to another place; the latitude
        // stays 43.909.
        assertEquals("站前物流中心", main.orderBuilder.orderParams.getStartLocaName());
        assertEquals("43.909", main.orderBuilder.orderParams.getStartLocaLatitude());
        // a main screen rebuilt meanwhile, as on a rotation: the one destroyed is no longer reset
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity gone = rotated.get();
        waitFor(() -> ((ViewPager) gone.findViewById(R.id.normal_vp)).getAdapter() != null);
        rotated.recreate();
        rotated.get().onWindowFocusChanged(true);
        waitFor(() -> ((ViewPager) rotated.get().findViewById(R.id.normal_vp)).getAdapter() != null);
        OrderParams kept = gone.orderBuilder.orderParams;
        // an order's status screen closed: the main screen starts afresh
        OrderInfo placed = new OrderInfo();
        placed.setFoId(Orders.placeType2(tel));
        placed.setStartLocaLatitude("43.909");
        placed.setStartLocaLongitude("125.323");
        start(new Intent(RuntimeEnvironment.getApplication(), OrderStatusActivity.class).putExtra("orderParams", placed).putExtra("isContinue", true)).onBackPressed();
        stopPollers(); // the status screen's polls, left running by the screen
        // After the reset the end is empty, the pager is back on page 0, the estimate panel is
        // gone and the consignee is null, while the destroyed instance still holds the very same
        // params object.
        assertEquals("", text(main, R.id.end_text_tv));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.normal_vp)).getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.reserve_estAmount_ly).getVisibility());
        assertEquals(null, main.orderBuilder.orderParams.getConsigneeName());
        assertSame(kept, gone.orderBuilder.orderParams);
        // The start point fills in again after the reset.
        waitFor(() -> !text(main, R.id.start_text_tv).isEmpty());
    }
}
