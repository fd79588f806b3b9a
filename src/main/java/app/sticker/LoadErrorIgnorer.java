/*
 * A stateless one-argument function that ignores its argument and returns Unit. The sticker loader
 * uses it as its error handler, so load failures are silently dropped.
 */
package app.sticker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadErrorIgnorer extends Lambda implements Function1 {
    public static final LoadErrorIgnorer INSTANCE = new LoadErrorIgnorer(1);

    public LoadErrorIgnorer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
