/*
 * Holds response status codes: SUCCESS and LOGIN_ERROR as strings, ERROR as an int.
 */
package com.rennolio.commlib.net;

public class ResultCode {
    public final static String SUCCESS = "200";
    public final static int ERROR = 400;
    public final static String LOGIN_ERROR = "401";
}
