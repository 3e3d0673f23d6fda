// Stand-in for the refresh-layout widget library's size helper
// (com.rennolio.widget.myrefreshlayout.utils).
package com.rennolio.widget.myrefreshlayout.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
