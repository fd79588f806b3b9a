/*
 * Dialog-fragment base that swaps its context for a FragmentContextWrapper and injects itself
 * through a lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * wrapped contexts. Both onAttach forms build the wrapper, then inject once through
 * DialogInjector. generatedComponent creates the component holder at most once, under
 * componentLock.
 */
package app.filepicker2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for PickerConfirmDialog. It wraps the context, builds the component lazily and injects
 * once. The cast in onAttach means only PickerConfirmDialog may extend it.
 */
public abstract class HiltPickerFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Guards the creation of componentHolder in generatedComponent.
     */
    public final Object componentLock;
    public FragmentContextWrapper componentManager_;
    public boolean contextInitialized;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a holder fully published
     * by another thread.
     */
    public volatile FragmentComponentManager componentHolder;
    public boolean injected = false;

    protected HiltPickerFragment() {
        this.componentLock = new Object();
    }

    /**
     * Creates the wrapper only on the first call and records the flag from the wrapped context; it
     * does not inject by itself.
     */
    public final void injectIfNeeded() {
        if (this.componentManager_ == null) {
            final Context context = super.getContext();
            this.componentManager_ = new FragmentContextWrapper(context, this);
            this.contextInitialized = yq.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while there is no base context and contextInitialized is still false;
        // otherwise callers get the wrapper, not the raw context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        this.injectIfNeeded();
        return this.componentManager_;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager_ = this.componentManager_;
        // A wrapper already built for a different activity means this instance was kept across a
        // reattach, and that case is rejected.
        if (!(componentManager_ == null || FragmentComponentManager.unwrapContext(componentManager_) == activity)) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        this.injectIfNeeded();
        // The injected flag stops double injection, since both onAttach forms reach this point.
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) this.generatedComponent()).injectPickerConfirmDialog((PickerConfirmDialog) this);
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            ((DialogInjector) this.generatedComponent()).injectPickerConfirmDialog((PickerConfirmDialog) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check stops two threads that both saw null from
        // building two holders.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater h0 = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this inflater and fragment instead of the raw
        // activity context.
        return h0.cloneInContext(new FragmentContextWrapper(h0, this));
    }
}
