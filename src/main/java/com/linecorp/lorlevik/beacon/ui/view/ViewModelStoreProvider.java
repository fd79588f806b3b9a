package com.linecorp.lorlevik.beacon.ui.view;

import bt.o_2;

import app.core.k_2;

/**
 * Supplies host.s() to ViewModelLazy as its view model store.
 */
public final class ViewModelStoreProvider extends o_2 implements at.a_2 {
    public final k_2 host;

    public ViewModelStoreProvider(k_2 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object b() {
        return this.host.s();
    }
}
