/*
 * A one-argument Kotlin function object that ignores its argument and returns Unit.
 * StickerPackageAdapter2 passes the shared INSTANCE to DecorationCallback.
 */
package sticker.gallery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ErrorIgnoringAction extends Lambda implements Function1 {
    public static final ErrorIgnoringAction INSTANCE = new ErrorIgnoringAction(1);

    public ErrorIgnoringAction(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
