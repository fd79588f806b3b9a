/*
 * Zero-argument function that always returns null, shared as a single INSTANCE.
 */
package app.selection;

public final class NullSupplier extends bt.o_2 implements at.a_2 {
    public static final NullSupplier INSTANCE = new NullSupplier(0);

    public NullSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object b() {
        return null;
    }
}
