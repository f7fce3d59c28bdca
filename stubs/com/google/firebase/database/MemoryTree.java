// Part of the Firebase Realtime Database stand-in (the SDK is not served here): the one in-memory
// tree behind FirebaseDatabase, with the listener registrations it notifies on change. Writes apply
// at once; listeners hear of them on the main thread, as the real SDK delivers its events.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

final class MemoryTree {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private TreeMap<String, Object> root = Values.newNode();
    private final List<Registration> registrations = new ArrayList<>();
    private final Set<Registration> dirty = new LinkedHashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private long pushSequence;

    MemoryTree() {
        // This database is in the same process, so the client is always connected.
        TreeMap<String, Object> info = Values.newNode();
        info.put("connected", true);
        root.put(".info", info);
    }

    static List<String> parse(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/"))
            if (!s.isEmpty()) segments.add(s);
        return segments;
    }

    void post(Runnable r) {
        main.post(r);
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String segment : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /**
     * Stores a tree value (already converted) at the path; null removes it and prunes empty parents.
     * The nodes on the path are copied, never changed in place, so snapshots already handed out
     * keep the value they were taken with.
     */
    synchronized void set(List<String> path, Object value) {
        Object next = with(root, path, 0, value);
        root = next instanceof TreeMap ? castNode(next) : Values.newNode();
        changed(path);
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> castNode(Object node) {
        return (TreeMap<String, Object>) node;
    }

    @SuppressWarnings("unchecked")
    static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = Values.newNode();
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        Object child = with(copy.get(path.get(i)), path, i + 1, value);
        if (child == null) copy.remove(path.get(i));
        else copy.put(path.get(i), child);
        return copy.isEmpty() ? null : copy;
    }

    long now() {
        return System.currentTimeMillis();
    }

    /** Time-ordered push ids: 8 characters of time, then 12 of a sequence, so later ids sort later. */
    synchronized String pushId() {
        long time = now();
        if (time <= lastPushTime) time = lastPushTime;
        else pushSequence = 0;
        lastPushTime = time;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--) {
            id[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        // The last 12 characters count up from zero in each new millisecond, where the SDK's push
        // ids start from random characters; for example, the first id of a millisecond ends in
        // twelve '-' (index 0 of PUSH_CHARS), and the second ends in eleven '-' then '0'.
        long seq = pushSequence++;
        for (int i = 19; i >= 8; i--) {
            id[i] = PUSH_CHARS.charAt((int) (seq % 64));
            seq /= 64;
        }
        return new String(id);
    }

    // ---- listeners ----

    synchronized void addRegistration(Registration r) {
        registrations.add(r);
        schedule(Collections.singletonList(r));
    }

    synchronized void removeRegistrations(List<String> path, Object listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener() == listener && r.query.path.equals(path)) {
                registrations.remove(i);
                dirty.remove(r);
            }
        }
    }

    private void changed(List<String> path) {
        List<Registration> related = new ArrayList<>();
        for (Registration r : registrations)
            if (related(r.query.path, path)) related.add(r);
        schedule(related);
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private void schedule(List<Registration> rs) {
        dirty.addAll(rs);
        // A flush per change, not per batch: a queued flush can be dropped (a looper reset), and
        // the next change must still deliver; a flush that finds nothing dirty does nothing.
        if (!rs.isEmpty()) main.post(this::flush);
    }

    /** Runs on the main thread: each changed registration compares the current view with the last one it saw. */
    private void flush() {
        List<Registration> batch;
        synchronized (this) {
            batch = new ArrayList<>(dirty);
            dirty.clear();
        }
        for (Registration r : batch) {
            List<Runnable> events;
            synchronized (this) {
                if (!registrations.contains(r)) continue;
                events = r.diff(view(r.query));
                if (r.once) registrations.remove(r);
            }
            for (Runnable e : events) e.run();
        }
    }

    /** The query's children in its order (key, or a child's value), filtered and limited. */
    @SuppressWarnings("unchecked")
    synchronized LinkedHashMap<String, Object> view(Query q) {
        Object node = get(q.path);
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        if (!(node instanceof Map)) return out;
        List<Map.Entry<String, Object>> entries = new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (q.orderByChild != null) {
            entries.sort((a, b) -> {
                int c = compareValues(childValue(a.getValue(), q.orderByChild), childValue(b.getValue(), q.orderByChild));
                return c != 0 ? c : Values.KEY_ORDER.compare(a.getKey(), b.getKey());
            });
        }
        if (q.hasEqualTo) {
            entries.removeIf(e -> compareValues(childValue(e.getValue(), q.orderByChild), q.equalTo) != 0);
        }
        if (q.limitFirst != null && entries.size() > q.limitFirst) entries = entries.subList(0, q.limitFirst);
        if (q.limitLast != null && entries.size() > q.limitLast)
            entries = entries.subList(entries.size() - q.limitLast, entries.size());
        for (Map.Entry<String, Object> e : entries) out.put(e.getKey(), e.getValue());
        return out;
    }

    private static Object childValue(Object node, String child) {
        if (child == null) return null;
        for (String segment : parse(child)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(segment);
        }
        return node;
    }

    /** The database's value order: null, false, true, numbers, strings, then objects. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** One attached listener with the last view it was told about. */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        private boolean primed;
        private Object lastValue;
        private LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }

        /** The events that take the listener from its last view to this one. */
        List<Runnable> diff(LinkedHashMap<String, Object> children) {
            List<Runnable> events = new ArrayList<>();
            DatabaseReference ref = query.getRef();
            if (valueListener != null) {
                Object value = query.isPlain() ? query.tree.get(query.path) : (children.isEmpty() ? null : children);
                if (!primed || !Objects.equals(value, lastValue)) {
                    primed = true;
                    lastValue = value;
                    DataSnapshot snapshot = new DataSnapshot(ref, value);
                    events.add(() -> valueListener.onDataChange(snapshot));
                }
                return events;
            }
            LinkedHashMap<String, Object> old = lastChildren;
            lastChildren = children;
            for (Map.Entry<String, Object> e : old.entrySet())
                if (!children.containsKey(e.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                    events.add(() -> childListener.onChildRemoved(snapshot));
                }
            Map<String, String> oldPrev = commonPredecessors(old.keySet(), children.keySet());
            Map<String, String> newPrev = commonPredecessors(children.keySet(), old.keySet());
            String prev = null;
            for (Map.Entry<String, Object> e : children.entrySet()) {
                String key = e.getKey();
                String prevKey = prev;
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
                if (!old.containsKey(key)) {
                    events.add(() -> childListener.onChildAdded(snapshot, prevKey));
                } else {
                    if (!Objects.equals(oldPrev.get(key), newPrev.get(key)))
                        events.add(() -> childListener.onChildMoved(snapshot, prevKey));
                    if (!Objects.equals(old.get(key), e.getValue()))
                        events.add(() -> childListener.onChildChanged(snapshot, prevKey));
                }
                prev = key;
            }
            return events;
        }

        /** For each key also in other, the nearest earlier key that is also in other. */
        private static Map<String, String> commonPredecessors(Set<String> keys, Set<String> other) {
            Map<String, String> prev = new HashMap<>();
            String last = null;
            for (String k : keys) {
                if (!other.contains(k)) continue;
                prev.put(k, last);
                last = k;
            }
            return prev;
        }
    }

    static List<String> append(List<String> path, String child) {
        List<String> out = new ArrayList<>(path);
        out.addAll(parse(child));
        return out;
    }
}
