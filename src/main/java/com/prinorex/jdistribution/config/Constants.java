/*
 * Holds shared key strings and a default city name; DEFAULT_CITY is not final and can be
 * reassigned.
 */
package com.prinorex.jdistribution.config;

public class Constants {

    public static final String KEY_WORDS_NAME = "KeyWord";

    /**
     * 用户输入小费信息
     */
    public static final String EXTRA_TIP = "ExtraTip";

    public static String DEFAULT_CITY = "长春";
}
