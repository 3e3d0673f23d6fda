package com.rennolio.commlib.utils;

/**
 * Phone number checks; the rule is ValidationUtil's.
 */
public class PhoneTools {
    public static boolean isMobile(String phone) {
        return ValidationUtil.isMobile(phone);
    }
}
