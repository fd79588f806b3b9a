package app.concurrent;

import java.util.concurrent.CancellationException;

/** Work that can be cancelled, with an optional cause. */
public interface CancellableJob {
    void cancel(CancellationException cause);
}
