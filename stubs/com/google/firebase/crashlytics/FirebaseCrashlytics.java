// Stands in for the Firebase Crashlytics SDK's FirebaseCrashlytics (not served here). There is no
// crash service to send to, so logs and recorded exceptions go to the log, tagged with the user id.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private String userId = "";

    @NonNull
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void log(@NonNull String message) {
        Log.i("FirebaseCrashlytics", "[" + userId + "] " + message);
    }

    public void recordException(@NonNull Throwable throwable) {
        Log.w("FirebaseCrashlytics", "[" + userId + "] non-fatal", throwable);
    }

    public void setUserId(@NonNull String identifier) {
        userId = identifier;
    }
}
