// Stands in for the Firebase Realtime Database SDK's DatabaseReference (not served here): reads and
// writes one location of the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    public interface CompletionListener {
        void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref);
    }

    DatabaseReference(MemoryTree tree, List<String> path) {
        super(tree, path);
    }

    MemoryTree tree() {
        return tree;
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        // Path segments are not checked here; the SDK throws DatabaseException for a path with
        // '.', '#', '$', '[' or ']'.
        return new DatabaseReference(tree, MemoryTree.append(path, pathString));
    }

    @NonNull
    public DatabaseReference push() {
        return child(tree.pushId());
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        tree.set(path, Values.toTree(value, tree.now()));
        // The write is applied and the task is complete before this returns; the SDK's task
        // completes only once the server confirms the write.
        return Tasks.forResult(null);
    }

    /** Each key may be a relative path; every listed child is replaced, the others stay. */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        long now = tree.now();
        synchronized (tree) {
            for (Map.Entry<String, Object> e : update.entrySet())
                tree.set(MemoryTree.append(path, e.getKey()), Values.toTree(e.getValue(), now));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        tree.set(path, null);
        return Tasks.forResult(null);
    }

    @NonNull
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(this);
    }

    /**
     * Runs the handler on the current value and stores what it returns; the lock keeps other writes
     * out between the read and the write, so the handler runs once.
     */
    public void runTransaction(@NonNull Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object value;
        synchronized (tree) {
            MutableData data = new MutableData(tree.get(path), tree.now());
            try {
                Transaction.Result result = handler.doTransaction(data);
                if (result.isSuccess()) {
                    tree.set(path, data.root());
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = new DatabaseError(DatabaseError.USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception: " + e);
            }
            value = tree.get(path);
        }
        DatabaseError reported = error;
        boolean done = committed;
        DataSnapshot snapshot = new DataSnapshot(this, value);
        tree.post(() -> handler.onComplete(reported, done, snapshot));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DatabaseReference && ((DatabaseReference) o).path.equals(path) && ((DatabaseReference) o).tree == tree;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
