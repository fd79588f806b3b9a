/*
 * Gives CallActivity's ViewModelLazy the host activity's store, so the view model is kept and
 * cached in that store.
 */
package com.linecorp.lorlevik.voip.ui.call;

import app.function.a_2;

import bt.o_2;

import androidx.activity.ComponentActivity;

/** Supplies the host's view model store. */
public final class ViewModelStoreProvider extends o_2 implements a_2 {
    public final ComponentActivity host;

    public ViewModelStoreProvider(ComponentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object b() {
        return host.getViewModelStore();
    }
}
