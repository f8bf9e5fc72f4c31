/*
 * Sends error and info lines to logcat under the fixed tag "Logger", so one filter finds them all.
 */
package io.galvafen.utils.util.log;

import android.util.Log;

/**
 * Log lines under one tag.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
