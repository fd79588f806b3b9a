/*
 * Dialog fragment base that wraps its host context in a br.i_2 wrapper and injects itself through
 * a lazily built component manager. getContext, both onAttach overloads and onGetLayoutInflater
 * rely on initContextWrapper, which creates the wrapper once from the host context. On first
 * attach, the component returned by g() is cast to CallFragmentInjector and injects this instance.
 * That cast requires the runtime type to be VideoConfirmDialogFragment. The injected flag is
 * shared by both overloads, so injection runs at most once per instance.
 */
package app.call.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.linecorp.lorlevik.voip.call.VideoConfirmDialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import di.hilt.FragmentComponentManager;

public abstract class BaseHiltFragment extends androidx.fragment.app.DialogFragment implements er.b_2 {
    public br.i_2 contextWrapper;
    /**
     * Set from yq.a_2.a on the first host context and read by getContext to decide whether to
     * return the wrapper when there is no host context.
     */
    public boolean needsContextWrapFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; once the flag is
        // true, the wrapper is returned even after detaching.
        if (super.getContext() == null && !this.needsContextWrapFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper and sets the flag, so later attaches keep the
        // wrapper made from the first host context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new br.i_2(super.getContext(), this);
            this.needsContextWrapFix = yq.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        br.i_2 contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to the same activity, so attaching to
        // a different activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        // Both onAttach overloads share this guard, so whichever runs first performs the injection
        // and the other skips it.
        if (!this.injected) {
            this.injected = true;
            ((CallFragmentInjector) g()).inject(
                    (VideoConfirmDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CallFragmentInjector) g()).inject(
                    (VideoConfirmDialogFragment) this);
        }
    }

    @Override
    public final Object g() {
        // Double-checked locking on a volatile field, so only one component manager is ever built and other
        // threads see it fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a cloned inflater whose context is a new br.i_2, not the wrapper
        // returned by getContext().
        return inflater.cloneInContext(new br.i_2(inflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is used, with the superclass default factory passed in as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
