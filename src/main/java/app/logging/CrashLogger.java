/*
 * Singleton created eagerly when the class loads; log writes each message to logcat at debug
 * priority under the fixed tag.
 */
package app.logging;

import android.util.Log;

/**
 * Shared logger of the crash-reporting code: one instance, messages go to logcat under one tag.
 */
public class CrashLogger {
    private static final String TAG = "CrashLogger";
    private static final CrashLogger instance = new CrashLogger();

    public static CrashLogger getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
