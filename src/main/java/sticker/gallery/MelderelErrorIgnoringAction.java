/*
 * A Kotlin function object of arity one that discards its argument and returns Unit, shared as a
 * single INSTANCE wherever a do-nothing callback is needed.
 */
package sticker.gallery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MelderelErrorIgnoringAction extends Lambda implements Function1 {
    public static final MelderelErrorIgnoringAction INSTANCE = new MelderelErrorIgnoringAction(1);

    public MelderelErrorIgnoringAction(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
