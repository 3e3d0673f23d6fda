package com.prinorex.jdistribution.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;
import com.prinorex.jdistribution.ui.address.MyAddressListActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the address tests share: screens started as their callers start them, the map picker driven as a person would. */
abstract class AddressBase extends AppTest {

    /** A new merchant logged in, on the main screen with its map set up; returns its phone. */
    static String loginToMain(MainActivity[] main) {
        String tel = login();
        main[0] = openMain();
        until(() -> !text(main[0], R.id.start_text_tv).isEmpty());
        while (next() != null) ;
        return tel;
    }

    /** The saved-address list as the drawer (0) or the main screen's "used" entry (1) opens it. */
    static Activity list(int type) {
        return start(new Intent(RuntimeEnvironment.getApplication(), MyAddressListActivity.class).putExtra("type", type));
    }

    /** Presses a button of the latest dialog (its listener runs through the main looper). */
    static void press(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first text field under view (the field of an EditDialog). */
    static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText e = field(((ViewGroup) view).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /** A finger pulling the screen's content down from its top. */
    static void pull(Activity activity) {
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float x = root.getWidth() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 110; y <= 400; y += 10) root.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 400, 0));
    }

    /** Drags the picker's map to the point and waits for the rows it lists. */
    static ListView drag(Activity picker, double lat, double lng) {
        ((MapView) picker.findViewById(R.id.picker_map)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        ListView rows = picker.findViewById(R.id.picker_lv);
        until(() -> rows.getAdapter().getCount() > 0);
        return rows;
    }

    static List<String> titles(ListView rows) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) l.add(((PoiItem) rows.getAdapter().getItem(i)).getTitle());
        return l;
    }

    /** On an address form: opens the map picker from the location row, drags to the point, confirms the place it marks. */
    static Activity pickLocation(Activity form, double lat, double lng) {
        form.findViewById(R.id.addr_location_tv).performClick();
        Activity picker = start(next());
        drag(picker, lat, lng);
        picker.findViewById(R.id.ok_btn).performClick();
        return picker;
    }
}
