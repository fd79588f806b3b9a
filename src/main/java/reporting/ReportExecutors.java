package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executor crash reporting runs its work on. */
public final class ReportExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ReportExecutors() {
    }
}
