/*
 * One-argument Lambda over a list: it unboxes a Number to an index, reads that list element,
 * throwing IndexOutOfBoundsException when the index is out of range, and always returns null.
 */
package app.filepicker2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PickerItemCountLambda extends Lambda implements Function1 {
    public final List items;

    public PickerItemCountLambda(final List items) {
        super(1);
        this.items = items;
    }

    @Override
    public final Object invoke(final Object o) {
        final int index = ((Number) o).intValue();
        this.items.get(index);
        return null;
    }
}
