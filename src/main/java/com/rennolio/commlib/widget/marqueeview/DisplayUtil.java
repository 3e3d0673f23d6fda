/*
 * Scales dp by screen density and adds 0.5 to round, so 3 dp at 1.5 gives 5.
 */
package com.rennolio.commlib.widget.marqueeview;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
