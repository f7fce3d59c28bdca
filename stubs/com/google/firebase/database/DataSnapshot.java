// Stands in for the Firebase Realtime Database SDK's DataSnapshot (not served here): an unchanging
// copy of one location of the in-memory tree, its children in the order of the query that read it.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The SDK snapshot's exists and getChildrenCount are absent here.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return Values.fromTree(value);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return Values.toClass(value, valueType);
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Object node = value;
        for (String segment : MemoryTree.parse(path))
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        return new DataSnapshot(ref.child(path), node);
    }

    public boolean hasChild(@NonNull String path) {
        return child(path).value != null;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
        return children;
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
