package app.filepicker2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.h_2;
import androidx.lifecycle.ViewModelProvider;

import app.call.ui.t_2;

import ar.DefaultViewModelFactories;

import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;

import er.GeneratedComponentManager;

import yq.FragmentGetContextFix;

/**
 * Base for PickerConfirmDialog. It wraps the context, builds the component lazily and injects
 * once. The cast in a0 and b0 means only PickerConfirmDialog may extend it.
 */
public abstract class HiltPickerFragment extends h_2 implements GeneratedComponentManager {
    public final Object componentLock;
    public FragmentContextWrapper componentManager_;
    public boolean contextInitialized;
    public volatile FragmentComponentManager componentHolder;
    public boolean injected = false;

    protected HiltPickerFragment() {
        this.componentLock = new Object();
    }

    public final void injectIfNeeded() {
        // The wrapper is created once and then reused. contextInitialized records the fix flag as
        // it was at that moment.
        if (this.componentManager_ == null) {
            final Context context = super.M();
            this.componentManager_ = new FragmentContextWrapper(context, this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.M());
        }
    }

    @Override
    public final Context M() {
        // When super.M() is null, this returns null unless contextInitialized was set earlier.
        // Otherwise it returns the wrapper, never the raw context.
        if (super.M() == null && !this.contextInitialized) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentManager_;
    }

    @Override
    public final void a0(final Activity activity) {
        this.D0 = true;
        final FragmentContextWrapper componentManager_ = this.componentManager_;
        // Attaching to a different activity fails this check, so the fragment must not be retained
        // across activities.
        t_2.k(componentManager_ == null || FragmentComponentManager.findActivity(componentManager_) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        // The injected flag stops double injection, since both a0 and b0 reach this point.
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) this.generatedComponent()).injectPickerConfirmDialog((PickerConfirmDialog) this);
        }
    }

    @Override
    public final void b0(final Context context) {
        super.b0(context);
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) this.generatedComponent()).injectPickerConfirmDialog((PickerConfirmDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. componentHolder is volatile, so the unlocked read sees a fully
        // built manager.
        if (this.componentHolder == null) {
            final Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory n() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.n());
    }

    @Override
    public final LayoutInflater h0(final Bundle bundle) {
        final LayoutInflater h0 = super.h0(bundle);
        // Views inflated here get the wrapped context as well, so they resolve the fragment's
        // component.
        return h0.cloneInContext(new FragmentContextWrapper(h0, this));
    }
}
