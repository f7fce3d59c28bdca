// Stands in for the Firebase Realtime Database SDK's Query (not served here): a location in the
// in-memory tree, optionally ordered by a child, filtered by equalTo and limited, to which value
// and child listeners attach.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.List;

public class Query {
    final MemoryTree tree;
    final List<String> path;
    String orderByChild;
    Integer limitFirst;
    Integer limitLast;
    boolean hasEqualTo;
    Object equalTo;

    Query(MemoryTree tree, List<String> path) {
        this.tree = tree;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(tree, path);
        q.orderByChild = orderByChild;
        q.limitFirst = limitFirst;
        q.limitLast = limitLast;
        q.hasEqualTo = hasEqualTo;
        q.equalTo = equalTo;
        return q;
    }

    boolean isPlain() {
        return orderByChild == null && limitFirst == null && limitLast == null && !hasEqualTo;
    }

    @NonNull
    public Query orderByChild(@NonNull String child) {
        // Firebase throws on a second orderBy call; this stub lets the later child replace the
        // earlier one.
        Query q = copy();
        q.orderByChild = child;
        return q;
    }

    @NonNull
    public Query limitToFirst(int limit) {
        // Firebase throws for a limit below one or a second limit call; this stub accepts both and
        // can hold both limits.
        Query q = copy();
        q.limitFirst = limit;
        return q;
    }

    @NonNull
    public Query limitToLast(int limit) {
        Query q = copy();
        q.limitLast = limit;
        return q;
    }

    @NonNull
    public Query equalTo(boolean value) {
        Query q = copy();
        q.hasEqualTo = true;
        q.equalTo = value;
        return q;
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        tree.addRegistration(new MemoryTree.Registration(this, listener, null, false));
        return listener;
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        tree.addRegistration(new MemoryTree.Registration(this, listener, null, true));
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        tree.addRegistration(new MemoryTree.Registration(this, null, listener, false));
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        tree.removeRegistrations(path, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        tree.removeRegistrations(path, listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(tree, path);
    }
}
