/*
 * Shared predicate that returns TRUE for every MediaDecoration. A null argument fails the not-null
 * check, and a non-decoration argument fails the cast.
 */
package app.editor.gesture;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFilter extends Lambda implements Function1 {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter(1);

    public AlwaysTrueFilter(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((MediaDecoration) obj, "it");
        return Boolean.TRUE;
    }
}
