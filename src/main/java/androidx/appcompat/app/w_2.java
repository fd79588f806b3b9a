package androidx.appcompat.app;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Merged lambda holder (an int kind): kind 12 holds the shared background executor in Y, which
 * DefaultAppHooks hands out for the picker's and editor's work.
 */
public final class w_2 {
    public final int kind;
    public final Object Y;

    public w_2(int kind) {
        this.kind = kind;
        this.Y = kind == 12 ? Executors.newCachedThreadPool() : null;
    }
}
