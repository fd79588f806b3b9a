/*
 * Supplies the ViewModel factory of the activity that hosts the given fragment. The activity is
 * looked up each time invoke runs, not at construction, so the supplier can be built before the
 * fragment is attached; requireActivity throws if invoke runs while the fragment is detached.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final Fragment fragment;

    public ActivityViewModelFactoryProvider(Fragment instance) {
        super(0);
        this.fragment = instance;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        return activity.getDefaultViewModelProviderFactory();
    }
}
