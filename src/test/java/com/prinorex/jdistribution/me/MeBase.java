package com.prinorex.jdistribution.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.jdistribution.AppTest;
import com.prinorex.jdistribution.R;
import com.prinorex.jdistribution.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the "me" tests share: the next started screen, what a screen shows, waiting with the clock running. */
abstract class MeBase extends AppTest {

    /** The screen the app asked to start last (null when none). */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A new merchant logged in, on the main screen as after login. */
    static MainActivity main() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login();
        MainActivity main = (MainActivity) start(next());
        until(() -> !((TextView) main.findViewById(R.id.accountMoney_tv)).getText().toString().isEmpty());
        while (next() != null) ;
        return main;
    }

    /** waitFor with the main looper's clock moving on (frames, animations, delayed posts). */
    static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The texts of the shown TextViews under view, in layout order. */
    static List<String> texts(View view) {
        List<String> l = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return l;
        if (view instanceof TextView) l.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) l.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return l;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row at position of a shown list (waits for it to be laid out). */
    static View row(RecyclerView rv, int position) {
        until(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void back(Activity activity) {
        activity.findViewById(R.id.base_back_iv).performClick();
    }

    static void publish(Activity activity) {
        activity.findViewById(R.id.base_publish_tv).performClick();
    }
}
