/*
 * Zero-argument lambda that calls m() on the held owner each time c() runs and returns its result.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import app.belverix.j_2;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements ys.a_2 {
    public final j_2 owner;

    @Override
    public final Object c() {
        return this.owner.m();
    }

    public CreationExtrasProvider(j_2 owner) {
        super(0);
        this.owner = owner;
    }
}
