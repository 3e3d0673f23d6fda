package com.rennolio.commlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers. Time strings are "yyyy-MM-dd HH:mm:ss" (month, day and hour may have one digit).
 */
public class DateTimeUtil {
    public static final String PATTERN_LONG = "yyyy-MM-dd HH:mm:ss";

    /**
     * True when time is at least two hours after now.
     */
    public static boolean judgmentDate(String time, Date now) throws ParseException {
        Date date = new SimpleDateFormat(PATTERN_LONG).parse(time);
        return date.getTime() - now.getTime() >= 2 * 60 * 60 * 1000L;
    }

    /**
     * null when the text is not a time string.
     */
    public static Date timeStr2Date(String time) {
        try {
            return new SimpleDateFormat(PATTERN_LONG).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Now, in seconds since 1970.
     */
    public static int dateToStamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm:ss"; other text comes back as it is.
     */
    public static String dateToStrLong(String millis) {
        try {
            return dateToStr(new Date(Long.parseLong(millis)), PATTERN_LONG);
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
