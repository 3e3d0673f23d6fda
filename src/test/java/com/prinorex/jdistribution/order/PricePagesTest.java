/*
 * Opens OrderCreateActivity with the intent from create("5", false), taps through to
 * HandlingPriceActivity and PriceListActivity, and starts each page from the intent the tap
 * produced. The handling test pages through the cars and sets the carry picker, checking each
 * recomputed total. The breakdown test compares the rows with the CalculatePrice the intent
 * carried, then checks the explanation text, the map camera and the fee-scale link.
 */
package com.prinorex.jdistribution.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.main.entity.CalculatePrice;
import com.prinorex.jdistribution.ui.common.WebActivity;
import com.prinorex.jdistribution.ui.order.HandlingPriceActivity;
import com.prinorex.jdistribution.ui.order.PriceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** O5 and O6: the carry price reference and the price breakdown, both opened from OrderCreateActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PricePagesTest extends OrderTests {

    @Test
    public void handlingPriceReference() throws Exception {
        login();
        Activity create = start(create("5", false));
        create.findViewById(R.id.doubt_tv).performClick();
        // A tap only records the started intent; next takes it, and start runs that activity.
        Activity a = start(next(HandlingPriceActivity.class));
        // The three rule rows are loaded from the server, so the test waits until the container
        // holds three children.
        waitFor(() -> ((LinearLayout) a.findViewById(R.id.handlingrules_lv)).getChildCount() == 3);
        assertEquals("基础搬运费按货物大小计算，由司机协助装卸。", text(((LinearLayout) a.findViewById(R.id.handlingrules_lv)).getChildAt(0), R.id.item_handingrules_tv));
        waitFor(() -> "30.00元".equals(text(a, R.id.handling_carryall)));
        assertEquals("基础搬运费(整车)", text(a, R.id.basis_tag));
        ViewPager cars = a.findViewById(R.id.car_vp);
        assertEquals(4, cars.getAdapter().getCount());
        assertEquals("小面包车", text(a, R.id.car_type_tv));
        // The right arrow moves the pager from car 0 to car 1, and the total changes from 30.00元
        // to 36.00元.
        a.findViewById(R.id.right_iv).performClick();
        assertEquals(1, cars.getCurrentItem());
        waitFor(() -> "36.00元".equals(text(a, R.id.handling_carryall)));
        a.findViewById(R.id.handling_ly).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each wheel is set to the row with that text, and 确定 applies the picker; the total
        // becomes 120.00元.
        pick(picker, "大件搬运", "100kg以上", "3楼");
        click(picker.getWindow().getDecorView(), "确定");
        waitFor(() -> "120.00元".equals(text(a, R.id.handling_carryall)));
        assertEquals("100kg以上", text(a, R.id.goods_floor));
        assertEquals("收货地楼层(3楼)", text(a, R.id.floor_tag));
        ((CheckBox) a.findViewById(R.id.handling_cb)).setChecked(false);
        waitFor(() -> "144.00元".equals(text(a, R.id.handling_carryall)));
        assertEquals("120.00元", text(a, R.id.handling_base));
        assertEquals("24.00元", text(a, R.id.handling_floor));
        screenshot(a, "order-handling-price");
    }

    @Test
    public void priceBreakdown() throws Exception {
        login();
        Intent intent = create("5", false);
        // Reading the price from the intent ties the mileage rows to the very values the page
        // received, not to fixed numbers.
        CalculatePrice price = intent.getParcelableExtra("CALCULATE_PRICE");
        Activity create = start(intent);
        create.findViewById(R.id.price_detail_li).performClick();
        Activity a = start(next(PriceListActivity.class));
        assertEquals("起步价(含10公里)", text(a, R.id.startMileage_tv));
        assertEquals("180.00元", text(a, R.id.startPrice_tv));
        assertEquals(price.getFoAnticipatedMileage() + "公里", text(a, R.id.foAnticipatedMileage_tv));
        assertEquals("超里程费(超出" + price.getBeyondMileage() + "公里)", text(a, R.id.beyondMileage_tv));
        assertEquals(price.getBeyondMoney() + "元", text(a, R.id.beyondMoney_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.coupon_li).getVisibility());
        assertEquals("10元", text(a, R.id.coupon_tv));
        // The explanation text arrives after the page opens, so the test waits for the exact
        // string.
        waitFor(() -> text(a, R.id.price_detail_tv).equals("拼单需预付定金10元，定金在结算时抵扣运费，订单取消后退回余额。\n运费 = 起步价 + 超出起步里程部分 × 每公里单价；搬运费、超时等候费另计。"));
        // the drive route is drawn and the map zoomed to it: the camera comes to the two places' longitude
        MapView map = a.findViewById(R.id.price_map);
        // The two places' longitudes differ by only 0.0015 (125.3230 against 125.3245), so a
        // camera zoomed to the route lands within 0.01 of the start's longitude.
        waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.longitude - Double.parseDouble(START[2])) < 0.01);
        screenshot(a, "order-price-list");
        a.findViewById(R.id.base_publish_tv).performClick();
        // The title-bar action must start WebActivity with the fee-scale page in its "uri" extra.
        assertEquals("https://carrier.example/freight-h5/#/feescale", next(WebActivity.class).getStringExtra("uri"));
    }
}
