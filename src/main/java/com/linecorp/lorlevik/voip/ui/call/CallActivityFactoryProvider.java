/*
 * Wraps a ComponentActivity in a zero-argument Kotlin function that returns its default ViewModel
 * provider factory.
 */
package com.linecorp.lorlevik.voip.ui.call;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Supplies activity.getDefaultViewModelProviderFactory() as the factory for CallActivity's u0_2, evaluated only when invoked.
 */
public final class CallActivityFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CallActivityFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // No caching here, so each invoke asks the activity again for its factory.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
