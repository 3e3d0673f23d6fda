// Stand-in for the Ping++ payment SDK (com.pingplusplus.android). It is a billing stand-in that
// reaches no payment channel and always answers unpaid: createPayment hands the caller, on the
// main thread, onActivityResult(REQUEST_CODE_PAYMENT, RESULT_OK, data) with "pay_result" = "fail".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;
    public static boolean DEBUG = false;

    public static void createPayment(final Activity activity, String charge) {
        log(charge);
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, unpaid());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @SuppressWarnings("deprecation")
    public static void createPayment(final Fragment fragment, String charge) {
        log(charge);
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CODE_PAYMENT, Activity.RESULT_OK, unpaid()));
    }

    private static Intent unpaid() {
        return new Intent().putExtra("pay_result", "fail").putExtra("error_msg", "no payment channel");
    }

    private static void log(String charge) {
        if (DEBUG) {
            Log.d("Pingpp", "charge: " + charge);
        }
    }
}
