/*
 * Chains onto the default uncaught-exception handler. init saves the current default and installs
 * the shared instance. Each crash is then logged with its thread name and stack trace, and passed
 * on to the saved handler.
 */
package com.elrorex.fbbubble.tools;

import android.util.Log;

import com.elrorex.fbbubble.utils.LogUtils;

/**
 * Logs every uncaught exception, then hands it on to the handler that was in place before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler previousHandler;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init() {
        // The old default must be read before it is replaced, so that the saved handler is the
        // earlier one and not this one.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtils.e("CrashHandler", "crash in " + thread.getName() + ": " + Log.getStackTraceString(ex));
        // If no handler was in place at init, the crash is only logged.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
