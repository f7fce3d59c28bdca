// Stands in for the Places SDK's Places entry point (not served here). There is no key server to
// ask, so any key (the app's is empty here) initializes it.
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
