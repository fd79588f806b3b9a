/*
 * Zero-argument click handler for one list row: it keeps the row index and, when invoked, passes
 * it boxed to the shared onClick function and returns Unit.
 */
package app.filepicker2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class PickerItemLambda extends Lambda implements Function0 {
    public final Function1<Integer, Unit> onClick;
    public final int index;

    public PickerItemLambda(final int index, final Function1 onClick) {
        super(0);
        this.onClick = onClick;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        final Integer index = this.index;
        this.onClick.invoke(index);
        return Unit.INSTANCE;
    }
}
