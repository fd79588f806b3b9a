/*
 * Base fragment that wires the ongoing video call screen into Hilt. On the first attach it wraps
 * the host context in a component context and injects the subclass. Later attaches reuse that
 * wrapper. getContext and the layout inflater both expose wrapped contexts. A lazily built
 * component manager backs generatedComponent and inject. ViewModels use Hilt's fragment factory
 * when one exists.
 */
package com.linecorp.lorlevik.voip.call;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OngoingVideoCallFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    OngoingVideoCallFragmentBase() {
        super();
    }

    OngoingVideoCallFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The null check makes injection run once per instance, so componentContext doubles as the
     * already-injected flag.
     */
    private void injectIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inject();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A later attach to a different activity fails here with IllegalStateException, because
        // the stored wrapper still points at the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since no wrapper exists yet.
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // Throws ClassCastException unless the component implements
        // OngoingVideoCallFragmentInjector and this instance is an OngoingVideoCallFragment.
        OngoingVideoCallFragmentInjector injector = (OngoingVideoCallFragmentInjector) this.generatedComponent();
        UnsafeCasts.unsafeCast(this);
        injector.inject((OngoingVideoCallFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory != null) {
            return factory;
        }
        return super.getDefaultViewModelProviderFactory();
    }
}
