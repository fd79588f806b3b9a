/*
 * Kotlin Function0 object that, when invoked, returns whatever r() yields on the ComponentActivity
 * captured at construction, so the lookup runs only when the function is called.
 */
package com.linecorp.lorlevik.beacon.ui.view;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelFactorySupplier(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.r();
    }
}
