/*
 * Wraps a captured object as a zero-argument function whose c() calls that object's q() on every
 * invocation, so the value is read only when asked for.
 */
package com.linecorp.lorlevik.voip.ui.call;

import app.belverix.j_2;

import ys.a_2;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements a_2 {
    public final j_2 $this_viewModels;

    public ViewModelFactoryProvider(j_2 activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final Object c() {
        return this.$this_viewModels.q();
    }
}
