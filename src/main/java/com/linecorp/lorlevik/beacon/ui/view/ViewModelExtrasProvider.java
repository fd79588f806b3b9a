/*
 * One of three Function0 providers that BeaconActivity passes to ViewModelLazy. It keeps only the
 * host and reads from it each time it is invoked.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Supplies host.getDefaultViewModelCreationExtras() to ViewModelLazy as its creation extras.
 */
public final class ViewModelExtrasProvider extends Lambda<Object> implements Function0<Object> {
    public final ComponentActivity host;

    public ViewModelExtrasProvider(ComponentActivity host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host is asked again on every invoke, so no value is kept between calls.
        return this.host.getDefaultViewModelCreationExtras();
    }
}
