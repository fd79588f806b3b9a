/*
 * A no-argument action that does nothing and returns Unit. Its shared DISMISS instance is the
 * default OK action when an upload error dialog is shown.
 */
package app.file.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DismissAction DISMISS;

    static {
        DISMISS = new DismissAction(0);
    }

    public DismissAction(int arity) {
        super(arity);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
