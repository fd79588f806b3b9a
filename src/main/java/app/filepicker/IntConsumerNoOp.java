/*
 * Shared one-argument function that accepts a number and returns Unit with no other effect. A
 * non-Number argument fails with ClassCastException, and null fails with NullPointerException.
 */
package app.filepicker;

import kotlin.Unit;

public final class IntConsumerNoOp extends bt.o_2 implements at.l_2 {
    public static final IntConsumerNoOp INSTANCE = new IntConsumerNoOp(1);

    public IntConsumerNoOp(int arity) {
        super(arity);
    }

    @Override
    public final Object c(Object value) {
        // Unboxes the argument and otherwise ignores it.
        ((Number) value).intValue();
        return Unit.INSTANCE;
    }
}
