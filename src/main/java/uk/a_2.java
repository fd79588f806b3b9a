/*
 * Static pass-throughs to Hilt's default view model factories. Each returns the factory Hilt
 * builds around the given delegate for an activity or a fragment.
 */
package uk;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt's DefaultViewModelFactories under the name the callers use: a for activities, b for
 * fragments.
 */
public final class a_2 {
    /**
     * The private constructor means only the static methods are used.
     */
    private a_2() {
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getActivityFactory(activity, delegateFactory);
    }

    /**
     * Same as a, but the factory is scoped to the fragment.
     */
    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
