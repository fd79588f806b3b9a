// Stand-in for Firebase common's executors (not served).
package concurrent;

import java.util.concurrent.Executor;

/**
 * Firebase's delegating scheduled executor under the name the callers use: delegate runs the tasks
 * it is handed.
 */
public final class DelegatingExecutor {
    public final Executor delegate;

    public DelegatingExecutor(Executor delegate) {
        this.delegate = delegate;
    }
}
