package guard;

/** Runs sections of work one at a time. */
public final class SyncGuard {
    /** Work run under the guard; its result is handed back. */
    public interface Section {
        Object execute();
    }

    public synchronized Object run(Section section) {
        return section.execute();
    }
}
