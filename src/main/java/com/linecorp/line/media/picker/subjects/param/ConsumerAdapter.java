/*
 * Adapts a wr.l_2 function to the gq.b_2 interface by passing each value given to a straight on to
 * the function's i method.
 */
package com.linecorp.line.media.picker.subjects.param;

import kotlin.jvm.internal.Intrinsics;

public final class ConsumerAdapter implements gq.b_2 {
    public final wr.l_2 function;

    public ConsumerAdapter(wr.l_2 function) {
        this.function = function;
    }

    @Override
    public final void a(Object param) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        this.function.i(param);
    }
}
