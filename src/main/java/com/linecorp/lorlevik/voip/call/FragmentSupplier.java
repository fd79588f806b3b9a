/*
 * Each invoke returns the fragment given at construction, which lets a lazy ViewModel lookup treat
 * that fragment as its store owner.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment fragment;

    public FragmentSupplier(Fragment instance) {
        super(0);
        this.fragment = instance;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
