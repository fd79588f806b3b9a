/*
 * Returns the host activity's default view-model creation extras on each call, for creating
 * activity-scoped view models; requireActivity throws if the fragment is not attached.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public CreationExtrasSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
    }
}
