// Stands in for the Firebase Realtime Database SDK's MutableData (not served here): the value a
// transaction handler reads and changes before the in-memory tree stores it.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MutableData {
    /** Shared by a transaction's root and every child taken from it. */
    private final Object[] holder;
    private final List<String> path;
    private final long now;

    MutableData(Object value, long now) {
        this(new Object[]{value}, new ArrayList<>(), now);
    }

    private MutableData(Object[] holder, List<String> path, long now) {
        this.holder = holder;
        this.path = path;
        this.now = now;
    }

    Object root() {
        return holder[0];
    }

    @NonNull
    public MutableData child(@NonNull String path) {
        return new MutableData(holder, MemoryTree.append(this.path, path), now);
    }

    @Nullable
    public Object getValue() {
        Object node = holder[0];
        for (String segment : path)
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        return Values.fromTree(node);
    }

    public void setValue(@Nullable Object value) {
        holder[0] = MemoryTree.with(holder[0], path, 0, Values.toTree(value, now));
    }
}
