package com.prinorex.jdistribution;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prinorex.jdistribution.ui.MainActivity;

import com.prinorex.jdistribution.push.DriverInfoLoader;
import com.prinorex.jdistribution.push.DriverLocationLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.Seed;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the launcher as the host starts it, the screens the app starts, waiting on the main looper, what a screen shows, toasts, screenshots. */
public abstract class AppTest {

    /** Starts the activity the manifest names as launcher, as the host does. */
    protected static Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    protected static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (xUtils and the stand-ins answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new merchant on the stand-in, logged in through LoginActivity as a person would; returns its phone. */
    protected static String login() {
        String tel = Seed.merchant();
        Activity login = launch();
        ((EditText) login.findViewById(R.id.user_et)).setText(tel);
        ((EditText) login.findViewById(R.id.passwd_et)).setText("pass123");
        login.findViewById(R.id.login_btn).performClick();
        waitFor(login::isFinishing);
        return tel;
    }

    /** Lets the main looper's clock run on (delayed posts). */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Stops the order pollers, which are one per process. A poll in flight when they stop still answers, and a screen
     * left from the test may start the tracking poller again on that answer: let such answers land, then stop again.
     */
    protected static void stopPollers() {
        for (int i = 0; i < 2; i++) {
            DriverInfoLoader.getInstance().stopLoad();
            DriverLocationLoader.getInstance().stopLoad();
            long end = System.currentTimeMillis() + 500;
            while (i == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** waitFor with the main looper's clock moving on (frames, animations, delayed posts). */
    protected static void until(BooleanSupplier condition) {
        waitFor(() -> {
            later(20);
            return condition.getAsBoolean();
        });
    }

    /** The screen the app asked to start last, of those not yet taken (null when none). */
    protected static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of this class and returns its intent; others started meanwhile (pop-ups) are passed over. */
    protected static Intent next(Class<?> type) {
        return next(type, 0);
    }

    /** next(type) with the main looper's clock moving on by tick ms a round (screens started after a delay). */
    protected static Intent next(Class<?> type, long tick) {
        Intent[] found = {null};
        waitFor(() -> {
            if (tick > 0) later(tick);
            for (Intent i; found[0] == null && (i = next()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** MainActivity as the login opens it (location permission granted), with its window focused so its map is set up. */
    protected static MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = (MainActivity) start(next(MainActivity.class));
        main.onWindowFocusChanged(true);
        return main;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews under view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> l = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return l;
        if (view instanceof TextView) l.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) l.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return l;
    }

    /** Clicks the first view under root showing this text. */
    protected static void click(View root, String label) {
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

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The title bar's right-hand action (base_publish_tv). */
    protected static void publish(Activity activity) {
        activity.findViewById(R.id.base_publish_tv).performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Saves what the activity shows as a PNG under target/. */
    protected static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
