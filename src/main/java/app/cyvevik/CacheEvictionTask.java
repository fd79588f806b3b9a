/*
 * Runs a background loop that evicts stale entries from a TimedCache about every half second. Each
 * pass first collects, under the entries lock, the keys whose last access is older than the
 * cache's baseTimeMillis. It then removes those keys one by one, taking the lock again for each
 * key, so other threads are not held off for the whole sweep.
 */
package app.cyvevik;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public final class CacheEvictionTask implements Runnable {

    public final TimedCache cache;

    public final long intervalMillis;

    public CacheEvictionTask(TimedCache timedCache) {
        this.cache = timedCache;
        this.intervalMillis = 500L;
    }

    @Override
    public final void run() {
        // The loop never exits; an interrupt only cuts the current sleep short, and the next pass
        // starts at once.
        while (true) {
            try {
                Thread.sleep(this.intervalMillis);
            } catch (InterruptedException ignored) {
            }
            TimedCache timedCache = this.cache;
            long timeMillis = System.currentTimeMillis();
            LinkedList linkedList = new LinkedList();
            // collect entries not accessed within baseTimeMillis
            synchronized (timedCache.entries) {
                for (Object item : timedCache.entries.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    Object key = entry.getKey();
                    TimedCache.CacheEntry entryValue = (TimedCache.CacheEntry) entry.getValue();
                    // Example: with baseTimeMillis 1000 and a last access at 5000, the entry is
                    // collected once the clock passes 6000.
                    if (entryValue != null && timeMillis > timedCache.baseTimeMillis + entryValue.lastAccessMillis) {
                        linkedList.add(key);
                    }
                }
            }
            Iterator iterator = linkedList.iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                synchronized (timedCache.entries) {
                    timedCache.entries.remove(key);
                }
                // Yields between removals so other threads get a turn at the cache.
                Thread.yield();
            }
        }
    }
}
