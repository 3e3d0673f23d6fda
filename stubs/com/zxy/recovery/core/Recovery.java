// Stand-in for the Recovery crash library (com.zxy.recovery.core). It takes the fluent
// configuration, and init installs (once per process) an uncaught-exception handler that reports
// the crash to the callback and then hands it on to the handler that was there before. It does
// not restart activities.
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zxy.recovery.callback.RecoveryCallback;

/**
 * Only the debug flag and the callback are kept; recoverInBackground, recoverStack, mainPage,
 * recoverEnabled and silent ignore their arguments here, whereas the Recovery library uses them to
 * decide whether and how to restart activities after a crash.
 */
public class Recovery {
    private static final Recovery INSTANCE = new Recovery();
    private static boolean installed;
    private boolean debug;
    private RecoveryCallback callback;

    public enum SilentMode {
        RECOVER_ACTIVITY_STACK
    }

    public static Recovery getInstance() {
        return INSTANCE;
    }

    public Recovery debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        this.callback = callback;
        return this;
    }

    public Recovery silent(boolean silent, SilentMode mode) {
        return this;
    }

    public void init(Context context) {
        synchronized (Recovery.class) {
            if (installed) {
                return;
            }
            installed = true;
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            report(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private void report(Throwable throwable) {
        if (debug) {
            Log.e("Recovery", "uncaught exception", throwable);
        }
        RecoveryCallback cb = callback;
        if (cb == null) {
            return;
        }
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        cb.stackTrace(Log.getStackTraceString(throwable));
        cb.cause(String.valueOf(cause));
        StackTraceElement[] trace = cause.getStackTrace();
        if (trace.length > 0) {
            cb.exception(cause.getClass().getName(), trace[0].getClassName(), trace[0].getMethodName(), trace[0].getLineNumber());
        }
        cb.throwable(throwable);
    }
}
