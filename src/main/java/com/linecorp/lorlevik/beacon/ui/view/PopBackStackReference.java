package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;
import q4.t_2;

/**
 * Bound to the nav controller's popBackStack. Its boolean result is discarded.
 */
public final class PopBackStackReference extends bt.a_2 implements at.a_2 {
    public PopBackStackReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object b() {
        ((t_2) this.X).o();
        return Unit.INSTANCE;
    }
}
