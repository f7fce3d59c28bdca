// Stands in for the Firebase Realtime Database SDK's FirebaseDatabase (not served here): one
// in-memory database per process. It also starts the database's server side, the message-queue
// worker, since nothing else hosts it here.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final MemoryTree tree = new MemoryTree();

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            MessageQueueWorker.start(instance.getReference());
        }
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(tree, new java.util.ArrayList<>());
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return getReference().child(path);
    }
}
