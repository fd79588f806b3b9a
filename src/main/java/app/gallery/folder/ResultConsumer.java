/*
 * Implements kr.b_2 by passing every value given to b on to callback.c. The kind is stored, but
 * each branch of the switch does the same null check and forward, so kind does not change the
 * outcome.
 */
package app.gallery.folder;

import at.l_2;

import kotlin.jvm.internal.Intrinsics;

public final class ResultConsumer implements kr.b_2 {
    public final int kind;
    public final l_2 callback;

    public ResultConsumer(int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void b(Object value) {
        int kind = this.kind;
        l_2 callback = this.callback;
        switch (kind) {
            case 0:
                // checkNotNullParameter throws when callback is null, before c is reached.
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.c(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.c(value);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.c(value);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.c(value);
                return;
        }
    }
}
