package com.prinorex.jdistribution.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.common.MapPickerActivity;
import com.prinorex.jdistribution.ui.main.view.AutoTextView;

import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.widget.WheelListView;

/** What the main-screen tests share: the main screen as login opens it, and acting on its dialogs and pickers. */
abstract class MainTestBase extends AppTest {

    /** openMain, once the car types and the start point are shown. */
    static MainActivity openMainReady() {
        MainActivity main = openMain();
        waitFor(() -> ((ViewPager) main.findViewById(R.id.normal_vp)).getAdapter() != null && !text(main, R.id.start_text_tv).isEmpty());
        return main;
    }

    /** After the map, a second later, the default address (or the user's location) is the start and its person the consigner. */
    static void settled(MainActivity main) {
        later(1000);
        waitFor(() -> main.orderBuilder.orderParams.getConsignerName() != null);
    }

    static String notice(Activity a) {
        return ((AutoTextView) a.findViewById(R.id.mAutoTextView)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The wheels of the picker dialog on top, left to right. */
    static List<WheelListView> wheels() {
        List<WheelListView> l = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), l);
        return l;
    }

    private static void collect(View v, List<WheelListView> l) {
        if (v instanceof WheelListView) l.add((WheelListView) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), l);
    }

    /** Turns the wheel to the row showing item, as a tap on that row does. */
    static void pick(WheelListView wheel, String item) {
        for (int p = 0; p < wheel.getAdapter().getCount(); p++)
            if (item.equals(wheel.getAdapter().getItem(p))) {
                wheel.performItemClick(null, p, p);
                return;
            }
        throw new AssertionError("no " + item + " on the wheel");
    }

    /** On the map picker the intent opens: drags the map to the place and taps it among the places around. */
    static void pickPlace(Intent intent, String place) {
        Activity picker = start(intent);
        for (PlaceTable.Place p : PlaceTable.all())
            if (p.name.equals(place)) ((MapView) picker.findViewById(R.id.picker_map)).getMap()
                    .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(p.point.getLatitude(), p.point.getLongitude()), 16));
        ListView list = picker.findViewById(R.id.picker_lv);
        waitFor(() -> {
            later(20);
            return row(list, place) >= 0;
        });
        int p = row(list, place);
        list.performItemClick(null, p, p);
    }

    private static int row(ListView list, String place) {
        for (int p = 0; p < list.getAdapter().getCount(); p++)
            if (place.equals(((PoiItem) list.getAdapter().getItem(p)).getTitle())) return p;
        return -1;
    }

    /** Sets the end point as a person does: the map picker from end_text_tv, then the consignee dialog. */
    static void pickEnd(MainActivity main, String place, String name, String phone) {
        main.findViewById(R.id.end_text_tv).performClick();
        pickPlace(next(MapPickerActivity.class, 10), place);
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.order_consignee_tv)).setText(name);
        ((TextView) d.findViewById(R.id.order_phone_consignee_tv)).setText(phone);
        d.findViewById(R.id.order_ok_consignee_tv).performClick();
    }

    /** Taps segment index of a SegmentControl. */
    static void segment(Activity a, int id, int index) {
        ((ViewGroup) a.findViewById(id)).getChildAt(index).performClick();
    }
}
