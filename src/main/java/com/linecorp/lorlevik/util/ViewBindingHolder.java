/*
 * Holds a fragment's view binding only while the fragment's view exists. Building the holder
 * registers it on the fragment's view lifecycle, and inflate creates the binding and returns its
 * root view. The destroy event of that lifecycle clears the binding, so getBinding returns null
 * before inflate and after the view is destroyed.
 */
package com.linecorp.lorlevik.util;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingHolder<T extends ViewBinding> implements LifecycleObserver {

    private final Lifecycle lifecycle;
    private final Function1<LayoutInflater, T> inflateFunction;
    private T binding;

    public ViewBindingHolder(
            Fragment fragment,
            Function1<? super LayoutInflater, ? extends T> inflateFunction) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(inflateFunction, "inflateFunction");
        this.inflateFunction = (Function1<LayoutInflater, T>) inflateFunction;
        // The fragment must already have a view lifecycle owner, because getViewLifecycleOwner
        // throws when there is none.
        Lifecycle viewLifecycle = fragment.getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(viewLifecycle, "fragment.viewLifecycleOwner.lifecycle");
        this.lifecycle = viewLifecycle;
        // The view lifecycle is different each time the fragment's view is recreated, so a new
        // holder is needed for each new view.
        lifecycle.addObserver(this);
    }

    public final T getBinding() {
        return this.binding;
    }

    public final View inflate(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each call replaces any earlier binding with the newly inflated one.
        this.binding = this.inflateFunction.invoke(inflater);
        T tmpBinding = this.binding;
        // Null is returned only if the inflate function returned null.
        return tmpBinding == null ? null : tmpBinding.getRoot();
    }

    // Drops the binding together with the fragment's view.
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroyView() {
        // Clearing the field drops the reference to the binding's view tree once the view
        // lifecycle reaches destroy.
        this.binding = null;
    }

}
