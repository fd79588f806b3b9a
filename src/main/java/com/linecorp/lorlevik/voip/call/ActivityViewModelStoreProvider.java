/*
 * Supplies the ViewModelStore of the activity that hosts the given fragment, looked up only when
 * invoke runs. Paired with the factory supplier, it yields a ViewModel scoped to the activity, so
 * fragments of that activity get one shared instance.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment fragment;

    public ActivityViewModelStoreProvider(Fragment instance) {
        super(0);
        this.fragment = instance;
    }

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity activity = this.fragment.requireActivity();
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }
}
