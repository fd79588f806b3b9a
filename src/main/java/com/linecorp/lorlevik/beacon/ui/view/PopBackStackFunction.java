/*
 * Bound callable that, when invoked, casts its stored receiver X to s_2 and calls o() on it. The
 * declared signature returns a boolean, but that result is dropped and Unit is returned.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import kotlin.Unit;

import p4.s_2;

public final class PopBackStackFunction extends zs.a_2 implements ys.a_2 {
    public PopBackStackFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object c() {
        ((s_2) this.X).o();
        return Unit.INSTANCE;
    }
}
