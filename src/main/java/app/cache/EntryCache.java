/*
 * Keeps up to 20 message threads by entry id in a singleton LRU cache. Any thread that is pushed
 * out, replaced or removed is released. getEntry creates a thread on a miss and calls connect on a
 * cached one that is not yet initialized.
 */
package app.cache;

import androidx.collection.LruCache;

import app.messaging.MessageThread;

public class EntryCache {
    private static EntryCache instance;
    private LruCache<Long, MessageThread> entries = new LruCache<Long, MessageThread>(20) {
        @Override
        protected void entryRemoved(boolean evicted, Long key, MessageThread oldValue, MessageThread newValue) {
            oldValue.release();
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    };

    private EntryCache() {
    }

    private synchronized void evictAll() {
        entries.evictAll();
        // The cache object is finished after this; clearInstance also drops the singleton, so
        // getInstance builds a new one.
        entries = null;
    }

    public static synchronized void clearInstance() {
        if (instance != null) {
            instance.evictAll();
        }
        instance = null;
    }

    public static synchronized EntryCache getInstance() {
        if (instance == null) {
            instance = new EntryCache();
        }
        return instance;
    }

    public synchronized MessageThread getEntry(long entryId) {
        MessageThread entry = entries.get(entryId);
        if (entry == null) {
            entry = new MessageThread(entryId);
            entries.put(entryId, entry);
        } else if (!entry.isInitialized()) {
            entry.connect();
        }
        return entry;
    }
}
