package com.linecorp.lorlevik.voip.ui.call;

import app.function.a_2;

import bt.o_2;

import app.core.k_2;

/** Supplies the host's view model store. */
public final class ViewModelStoreProvider extends o_2 implements a_2 {
    /**
     * Every call to b asks host again; nothing is cached here.
     */
    public final k_2 host;

    public ViewModelStoreProvider(k_2 host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object b() {
        return host.s();
    }
}
