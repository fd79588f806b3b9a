/*
 * Shared zero-argument function whose b returns the current wall-clock time in milliseconds since
 * the epoch, boxed as a Long.
 */
package app.filepicker;

public final class CurrentTimeSupplier extends bt.o_2 implements at.a_2 {
    public static final CurrentTimeSupplier INSTANCE = new CurrentTimeSupplier(0);

    public CurrentTimeSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return System.currentTimeMillis();
    }
}
