// Stand-in for Crashlytics (not served): a the executor its task continuations run on.
package rd;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class v0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
}
