/*
 * Resolves a ViewModelStore lazily: each invoke calls the wrapped supplier, casts its result to
 * ViewModelStoreOwner and returns that owner's store, so the supplier must return a
 * ViewModelStoreOwner or the cast fails.
 */
package com.linecorp.lorlevik.voip.call;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Function0 supplier;

    public ViewModelStoreOwnerSupplier(Function0 instance) {
        super(0);
        this.supplier = instance;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.supplier.invoke();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        return viewModelStore;
    }
}
