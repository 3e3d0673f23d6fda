/*
 * Receives the crash details that a recovery library reports and writes each one to the error log
 * under a single tag. Stack trace, cause, throwing location and the throwable itself all appear in
 * logcat.
 */
package com.prinorex.jdistribution.crash;

import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

/**
 * Logs what the crash recovery reports about a crash.
 */
public class MyCrashCallback implements RecoveryCallback {
    private static final String TAG = "MyCrashCallback";

    @Override
    public void stackTrace(String stackTrace) {
        Log.e(TAG, "StackTrace: " + stackTrace);
    }

    @Override
    public void cause(String cause) {
        Log.e(TAG, "Cause: " + cause);
    }

    @Override
    public void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
        // Reads like a stack frame, for example "Exception: IllegalStateException at Foo.bar(42)".
        Log.e(TAG, "Exception: " + throwExceptionType + " at " + throwClassName + "." + throwMethodName
                + "(" + throwLineNumber + ")");
    }

    @Override
    public void throwable(Throwable throwable) {
        Log.e(TAG, "Throwable", throwable);
    }
}
