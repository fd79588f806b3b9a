/*
 * Holds a fragment's view binding for the life of its view. inflate builds the binding with the
 * supplied factory, keeps it in binding and returns its root view. When the view lifecycle is
 * destroyed, onDestroy sets binding back to null. The constructor calls getViewLifecycleOwner, so
 * it can only run once the fragment's view exists.
 */
package app.util4;

import androidx.lifecycle.LifecycleOwner;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewBindingDelegate<T extends androidx.viewbinding.ViewBinding> implements androidx.lifecycle.DefaultLifecycleObserver {
    public T binding;
    public final kotlin.jvm.functions.Function1<LayoutInflater, T> inflaterFactory;

    public ViewBindingDelegate(Fragment fragment, kotlin.jvm.functions.Function1<? super LayoutInflater, ? extends T> function1) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.inflaterFactory = (kotlin.jvm.functions.Function1<LayoutInflater, T>) (kotlin.jvm.functions.Function1) function1;
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        // This object is handed to the view lifecycle here so that onDestroy can clear the
        // binding.
        viewLifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        // binding then stays null until inflate runs again.
        this.binding = null;
    }

    public final View inflate(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each call replaces any earlier binding. A factory that returns null leaves binding null
        // and gives a null root.
        T invoke = this.inflaterFactory.invoke(inflater);
        this.binding = invoke;
        if (invoke != null) {
            return invoke.getRoot();
        }
        return null;
    }
}
