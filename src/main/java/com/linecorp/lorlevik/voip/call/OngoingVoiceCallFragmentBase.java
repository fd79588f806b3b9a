/*
 * Hilt base fragment for the ongoing voice call screen. The first onAttach wraps the host context,
 * stores the wrapper and injects the OngoingVoiceCallFragment subclass. The stored wrapper both
 * marks injection as done and is what getContext returns. Inflated layouts get their own wrapped
 * context from onGetLayoutInflater. Injection goes through a component manager created lazily
 * under a lock. The default ViewModel factory comes from Hilt when available, otherwise from
 * Fragment.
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

public abstract class OngoingVoiceCallFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Read without the lock in getComponentManager, so it is volatile; this lets the
     * double-checked creation see only a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    OngoingVoiceCallFragmentBase() {
        super();
    }

    OngoingVoiceCallFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Called from both onAttach overloads. Because it acts only while componentContext is null,
     * inject runs at most once.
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
        // Passes when no wrapper exists yet, or when the wrapper's activity is the one now
        // attaching. Any other activity throws IllegalStateException.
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
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wrapping the inflater's context means views inflated by this fragment receive the
        // component context rather than the bare host context.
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
        // OngoingVoiceCallFragmentInjector and this instance is an OngoingVoiceCallFragment.
        OngoingVoiceCallFragmentInjector injector = (OngoingVoiceCallFragmentInjector) this.generatedComponent();
        UnsafeCasts.unsafeCast(this);
        injector.inject((OngoingVoiceCallFragment) this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
        if (factory == null) {
            factory = super.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
