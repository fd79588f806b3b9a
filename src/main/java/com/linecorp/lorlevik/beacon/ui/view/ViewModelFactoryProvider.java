/*
 * One of three Function0 providers that BeaconActivity passes to ViewModelLazy. It keeps only the
 * host and reads from it each time it is invoked.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Supplies host.getDefaultViewModelProviderFactory() to ViewModelLazy as its factory, evaluated lazily.
 */
public final class ViewModelFactoryProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentActivity host;

    public ViewModelFactoryProvider(ComponentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // ViewModelLazy calls this only when the view model is first created.
        return this.host.getDefaultViewModelProviderFactory();
    }
}
