package sync;

/** Runs a section while the store's lock is held. */
public final class LockGuard {
    public interface GuardedSection {
        Object call();
    }
}
