// Stands in for the Firebase Cloud Messaging SDK's FirebaseMessagingService (not served here): the
// service the app extends to receive pushes and token changes.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/**
 * Nothing here calls these hooks, unlike Firebase, which dispatches incoming pushes to them.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
