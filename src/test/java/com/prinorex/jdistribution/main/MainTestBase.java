package com.prinorex.jdistribution.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.addapp.pickers.widget.WheelListView;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the main-screen tests share: the main screen as login opens it, and acting on its dialogs and pickers. */
abstract class MainTestBase extends AppTest {

    /** The next activity started (by any screen, also after a delay) of this type; those of other types before it are passed over. */
    static Intent next(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            later(10);
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets the main looper's clock run on (delayed posts). */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** MainActivity as the login opens it, with its window focused (map set up) and the car types shown. */
    static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = (MainActivity) start(next(MainActivity.class));
        main.onWindowFocusChanged(true);
        waitFor(() -> ((ViewPager) main.findViewById(R.id.normal_vp)).getAdapter() != null && !text(main, R.id.start_text_tv).isEmpty());
        return main;
    }

    /** After the map, a second later, the default address (or the user's location) is the start and its person the consigner. */
    static void settled(MainActivity main) {
        later(1000);
        waitFor(() -> main.orderBuilder.orderParams.getConsignerName() != null);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String notice(Activity a) {
        return ((AutoTextView) a.findViewById(R.id.mAutoTextView)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks the view showing this text inside root. */
    static void tap(View root, String label) {
        View v = find(root, label);
        assertNotNull(label, v);
        v.performClick();
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), label);
            if (f != null) return f;
        }
        return null;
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
        pickPlace(next(MapPickerActivity.class), place);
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
