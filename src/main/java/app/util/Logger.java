/*
 * Thin wrappers over android.util.Log for debug, info, warning and error; the debug and error ones
 * can also take a throwable whose stack trace is logged with the message.
 */
package app.util;

import android.util.Log;

/**
 * App-wide logging under one tag. Each level has one method; messages go to logcat.
 */
public class Logger {

    private static final String TAG = "Grizzly";

    private Logger() {}

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message, Throwable throwable) {
        Log.d(TAG, String.valueOf(message), throwable);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logWarning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
