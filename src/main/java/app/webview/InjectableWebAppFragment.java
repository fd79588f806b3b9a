/*
 * Supplies a wrapped context and injects the fragment's dependencies once, through a lazily
 * created component manager. getContext and both onAttach overloads call inject, which builds the
 * context wrapper on first use. onAttach then fetches the generated component and passes the
 * fragment to it, with the injected flag limiting this to one time. Layout inflaters are cloned
 * into a wrapper context as well.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import di.hilt.FragmentComponentManager;
import di.hilt.FragmentContextWrapper;

/**
 * Base fragment that connects a generated component when it is attached. The casts in onAttach
 * require the concrete instance to be a LorleVikWebAppFragment.
 */
public abstract class InjectableWebAppFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentContext;
    /**
     * Set when the wrapper is built. When true, getContext keeps returning the wrapper even after
     * the fragment's own context turns null.
     */
    public boolean contextInjected;
    /**
     * Stops injection from running again when both onAttach overloads run, or on a later reattach.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * volatile, so that the double-checked creation in generatedComponent hands a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public InjectableWebAppFragment() {
    }

    public InjectableWebAppFragment(int i) {
        super(i);
    }

    public final void inject() {
        // Runs only once: once the wrapper exists, later calls do nothing, so contextInjected is
        // fixed at first use.
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = yq.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment, and after detachment unless contextInjected is set, this returns null
        // rather than wrapping a null context.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        inject();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment reattached to a different activity would still hold a wrapper around the old
        // one, so that case throws.
        if (!(this.componentContext == null || FragmentComponentManager.unwrapContext(this.componentContext) == activity)) {
            throw new IllegalStateException("onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        }
        inject();
        if (!this.injected) {
            this.injected = true;
            ((WebAppFragmentConsumer) generatedComponent()).accept((LorleVikWebAppFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!this.injected) {
            this.injected = true;
            ((WebAppFragmentConsumer) generatedComponent()).accept((LorleVikWebAppFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The lock is taken only while the manager is still null, and the second check keeps
            // two threads from each creating one.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
