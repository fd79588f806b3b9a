package com.linecorp.lorlevik.beacon.ui.view;

import bt.o_2;

import app.core.k_2;

/**
 * Supplies host.o() to ViewModelLazy as its creation extras.
 */
public final class ViewModelExtrasProvider extends o_2 implements at.a_2 {
    public final k_2 host;

    public ViewModelExtrasProvider(k_2 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object b() {
        return this.host.o();
    }
}
