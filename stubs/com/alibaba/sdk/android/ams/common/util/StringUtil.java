// Stand-in for the Aliyun SDK string helper (com.alibaba.sdk.android.ams.common.util).
package com.alibaba.sdk.android.ams.common.util;

public class StringUtil {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
