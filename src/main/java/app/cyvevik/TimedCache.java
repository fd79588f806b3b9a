/*
 * Map of values stamped with their last access time, locked on the entries map itself.
 * CacheEvictionTask removes entries left idle longer than baseTimeMillis. Only the fixed host key
 * is read and written here.
 */
package app.cyvevik;

import java.util.HashMap;

public final class TimedCache<K, T> {
    private static final String KEY_HOST = "host";

    public long baseTimeMillis;

    public HashMap<K, CacheEntry> entries;

    public final Object getHost() {
        synchronized (this.entries) {
            CacheEntry entry = this.entries.get(KEY_HOST);
            if (entry != null) {
                // Reading refreshes the access time, which keeps the entry from eviction for
                // another baseTimeMillis.
                entry.lastAccessMillis = System.currentTimeMillis();
                return entry.value;
            }
        }
        return null;
    }

    public final void setHost(String value) {
        synchronized (this.entries) {
            // Each set replaces any old entry with a new one stamped with the current time.
            CacheEntry entry = new CacheEntry(0);
            entry.lastAccessMillis = System.currentTimeMillis();
            entry.value = (T) value;
            this.entries.put((K) KEY_HOST, entry);
        }
    }

    public final class CacheEntry {
        public long lastAccessMillis;
        public T value;

        public CacheEntry() {
            throw null;
        }

        public CacheEntry(int i) {
        }
    }
}
