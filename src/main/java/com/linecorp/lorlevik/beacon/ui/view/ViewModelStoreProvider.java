/*
 * One of three Function0 providers that BeaconActivity passes to ViewModelLazy. It keeps only the
 * host and reads the store from it.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Supplies host.getViewModelStore() to ViewModelLazy as its view model store.
 */
public final class ViewModelStoreProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentActivity host;

    public ViewModelStoreProvider(ComponentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // Using the host's store means the view model is shared with anything else that uses this
        // activity's store.
        return this.host.getViewModelStore();
    }
}
