/*
 * Receives a Throwable and returns Unit.INSTANCE without acting on it. startObserving uses
 * INSTANCE for path lookup failures, which leaves the folder unwatched.
 */
package app.gallery.folder;

import kotlin.Unit;

/** Ignores errors from resolving the folder path. */
public final class WatchErrorSink extends bt.o_2 implements at.l_2 {
    public static final WatchErrorSink INSTANCE = new WatchErrorSink(1);

    @Override
    public final Object c(Object obj) {
        Throwable throwable = (Throwable) obj;

        return Unit.INSTANCE;
    }

    public WatchErrorSink(int arity) {
        super(arity);
    }
}
