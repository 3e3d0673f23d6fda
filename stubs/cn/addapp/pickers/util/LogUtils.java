// Stand-in for the cn.addapp.pickers wheel picker library's logger.
package cn.addapp.pickers.util;

import android.util.Log;

public class LogUtils {
    public static void verbose(Object object, String message) {
        Log.v(object.getClass().getSimpleName(), message);
    }
}
