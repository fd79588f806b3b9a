/*
 * Receives a Throwable and returns Unit.INSTANCE without acting on it. MediaChangeWatcher passes
 * the shared INSTANCE as the error side of its count query, so a failed count leaves the grid as
 * it is.
 */
package app.gallery.folder;

import kotlin.Unit;

/** Ignores errors from the item count query. */
public final class ObserveErrorSink extends bt.o_2 implements at.l_2 {
    public static final ObserveErrorSink INSTANCE = new ObserveErrorSink(1);

    @Override
    public final Object c(Object obj) {
        Throwable throwable = (Throwable) obj;

        return Unit.INSTANCE;
    }

    public ObserveErrorSink(int arity) {
        super(arity);
    }
}
