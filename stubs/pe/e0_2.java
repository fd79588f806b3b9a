// Stand-in for Firebase Cloud Messaging (not served): its topics subscriber, h the store of pending
// topic operations (a() the next one, null when none), g whether a sync is scheduled, e(delay) the sync.
package pe;

import java.util.ArrayDeque;

public final class e0_2 {
    public static final class TopicsStore {
        public final ArrayDeque<String> pending = new ArrayDeque<>();

        public synchronized String a() {
            return pending.peek();
        }
    }

    public final TopicsStore h = new TopicsStore();
    public boolean g;

    public synchronized void e(long delayMillis) {
        g = true;
    }
}
