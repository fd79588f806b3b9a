package reporting;

/** Told how far the work has got. */
public interface ProgressReporter {
    void report(int progress);
}
