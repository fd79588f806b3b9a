package com.linecorp.lorlevik.picker;

import kotlin.Unit;

/**
 * This is the default OK action used by showAlertDialog$default. a() performs no work before
 * returning Unit.INSTANCE.
 */
final class NoOpAction extends k.g0.d.n_2 implements k.g0.c.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override // k.g0.c.a
    public Object a() {
        noOp();
        return Unit.INSTANCE;
    }

    public final void noOp() {
    }
}
