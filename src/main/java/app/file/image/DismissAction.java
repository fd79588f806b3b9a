package app.file.image;

import app.function.Supplier;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * No-op supplier used as the default OK action. get only returns Unit, and the button click itself
 * dismisses the dialog.
 */
public final class DismissAction extends Lambda implements Supplier {
    public static final DismissAction DISMISS;

    static {
        DISMISS = new DismissAction(0);
    }

    public DismissAction(int arity) {
        super(arity);
    }

    @Override
    public Object get() {
        return Unit.INSTANCE;
    }
}
