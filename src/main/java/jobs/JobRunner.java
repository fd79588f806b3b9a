package jobs;

/** Runs the steps of a job. */
public final class JobRunner {
    public interface Step extends Runnable {
    }
}
