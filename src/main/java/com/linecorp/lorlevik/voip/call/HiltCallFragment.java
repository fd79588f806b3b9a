/*
 * Base fragment that wires Hilt injection through FragmentComponentManager. It wraps the
 * fragment's context once and lazily creates a single component manager. On first attach it
 * injects the fragment, and both onAttach overloads follow the same wrap-then-inject order. It
 * also routes the inflater from o1 through a component context wrapper and passes the view-model
 * factory from s through uk.a_2.b.
 */
package com.linecorp.lorlevik.voip.call;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltCallFragment extends Fragment implements wk.b_2 {
    /**
     * Built lazily from the superclass context; once it is set it is reused, and c0 returns it.
     */
    private ContextWrapper contextWrapper;
    private boolean injected = false;

    /**
     * Volatile so the double-checked locking in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    HiltCallFragment() {
        super();
    }

    HiltCallFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                    super.c0(),
                    this
            );
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // The unsynchronized read skips the lock once the manager exists, and the second check
        // stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting so repeated attach calls, through either overload,
            // inject only once.
            injected = true;
            // The component from l is cast to VideoCallFragmentInjector and receives this fragment
            // as an OngoingVideoCallFragment.
            VideoCallFragmentInjector injector = (VideoCallFragmentInjector) l();
            injector.inject((OngoingVideoCallFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds on first attach, when there is no wrapper yet, or when the existing
        // wrapper's activity is this activity; an existing wrapper from another activity passes
        // false to wk.c_2.d.
        wk.c_2.d(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public Context c0() {
        // Returns null only when neither a superclass context nor a wrapper exists; otherwise it
        // ensures the wrapper exists and returns it instead of the raw context.
        if (super.c0() == null && contextWrapper == null) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object l() {
        return getComponentManager().l();
    }

    @Override
    public LayoutInflater o1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.o1(savedInstanceState);
        // Rewraps the inflater's context through FragmentComponentManager, so views inflated with
        // it resolve this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory s() {
        ViewModelProvider.Factory fragmentFactory = super.s();
        return uk.a_2.b(this, fragmentFactory);
    }
}
