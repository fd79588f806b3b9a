/*
 * Holds a fragment and, each time x is called, returns the value reached through that fragment's
 * s0 result.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import xr.l_2;

public final class ViewModelOwnerProvider extends l_2 implements wr.a_2 {
    public final Fragment fragment;

    public ViewModelOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object x() {
        // Nothing is cached, so each call reads the fragment's current state.
        return this.fragment.s0().m();
    }
}
