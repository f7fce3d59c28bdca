// Stands in for the Places SDK's Places entry point (not served here).
package com.google.android.libraries.places.api;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(@NonNull Context context, @NonNull String key) {
        if (key.isEmpty()) throw new IllegalArgumentException("API Key must not be empty.");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
