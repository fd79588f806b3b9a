package app.io;

import java.io.Closeable;

/**
 * A store whose resource is closed when it goes idle: lock guards it, active tells whether it is in
 * use, state holds which observed tables changed and whether a sync is due.
 */
public class TrackedStore {
    public final Object lock = new Object();
    public boolean active;
    public Closeable resource;
    public final ObserverState state;

    public TrackedStore(int tableCount) {
        state = new ObserverState(tableCount);
    }

    public static final class ObserverState {
        public final boolean[] flags;
        public boolean needsSync;

        public ObserverState(int tableCount) {
            flags = new boolean[tableCount];
        }
    }
}
