/*
 * Singleton callback whose c takes a Throwable, discards it and returns Unit; InvalidItemRemover
 * wraps it as its second pipeline callback.
 */
package app.gallery.folder;

import kotlin.Unit;

public final class ThrowableIgnorer extends bt.o_2 implements at.l_2 {
    public static final ThrowableIgnorer INSTANCE;

    static {
        INSTANCE = new ThrowableIgnorer(1);
    }

    @Override
    public final Object c(Object obj) {
        Throwable e = (Throwable) obj;
        return Unit.INSTANCE;
    }

    public ThrowableIgnorer(int i) {
        super(i);
    }
}
