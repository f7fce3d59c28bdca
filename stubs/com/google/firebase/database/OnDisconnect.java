// Stands in for the Firebase Realtime Database SDK's OnDisconnect (not served here). The in-memory
// database never loses its connection, so a queued removal is acknowledged and never needs to run.
package com.google.firebase.database;

public class OnDisconnect {
    private final DatabaseReference ref;

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public void removeValue(DatabaseReference.CompletionListener listener) {
        if (listener != null)
            ref.tree().post(() -> listener.onComplete(null, ref));
    }
}
