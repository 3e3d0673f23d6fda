/*
 * Colours the status bar over a DrawerLayout, darkening the given colour by alpha first.
 */
package com.rennolio.commlib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Status bar colouring.
 */
public class StatusBarUtil {

    /**
     * Colours the status bar above a DrawerLayout; alpha (0-255) darkens the colour, 0 keeps it.
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        int statusColor = calculateStatusColor(color, alpha);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Drawing system bar backgrounds and clearing the translucent flag are needed for
        // setStatusBarColor to take effect.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(statusColor);
        drawerLayout.setStatusBarBackgroundColor(statusColor);
    }

    private static int calculateStatusColor(int color, int alpha) {
        // a scales each channel: alpha 51 gives a = 0.8, so red 200 becomes 160, and alpha 255
        // gives black. The colour's own alpha is dropped, because Color.rgb returns an opaque
        // colour.
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
    }
}
