// Stands in for the Firebase Cloud Messaging SDK's FirebaseMessaging (not served here). The token
// names this app install: it is made once per process and stays the same until the process ends.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /**
     * A fresh random token is made for each process, unlike Firebase, whose token survives app
     * restarts.
     */
    private final String token = UUID.randomUUID().toString().replace("-", "");

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
