/*
 * Hilt fragment base that wraps the host context, builds the fragment's component lazily and
 * injects the fragment once on first attach. Either onAttach overload first creates the context
 * wrapper through ensureInjected. It then calls bindFragment on the generated component, guarded
 * by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts. The default
 * view-model factory comes from Hilt's fragment factories. The cast in onAttach requires the
 * instance to be an IncomingVoiceCallFragment.
 */
package app.belberix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.linecorp.lorlevik.voip.call.incoming.IncomingVoiceCallFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import di.hilt.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseCallFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Set on the first attach, so bindFragment runs at most once per instance even when onAttach
     * is called again.
     */
    public boolean injected;

    public BaseCallFragment() {
        injected = false;
    }

    public BaseCallFragment(int contentLayoutId) {
        super(contentLayoutId);
        injected = false;
    }

    public br.i_2 componentManager;
    /**
     * Holds the Hilt getContext-fix check on the host context; when it reports the fix disabled,
     * getContext keeps returning the wrapper after the fragment has lost its own context.
     */
    public boolean hasContext;
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * holder to other threads.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();

    @Override
    public final Context getContext() {
        // A detached fragment returns null unless hasContext is true; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }

        ensureInjected();
        return componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        br.i_2 contextWrapper = componentManager;
        // Rejects a second attach to a different activity: once the wrapper exists, its activity
        // must be the new one.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).bindFragment((IncomingVoiceCallFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).bindFragment((IncomingVoiceCallFragment) this);
        }
    }

    public final void ensureInjected() {
        if (componentManager == null) {
            Context superContext = super.getContext();
            // Built only on the first call, from whatever context the fragment has at that moment;
            // later calls keep it.
            componentManager = new br.i_2(superContext, this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentHolder == null) {
            synchronized (componentLock) {
                if (generatedComponentHolder == null) {
                    // Second null check under componentLock, so concurrent first callers share a
                    // single holder.
                    generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentHolder.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater, so views this fragment inflates get a new wrapper built from the
        // inflater and this fragment.
        return inflater.cloneInContext(new br.i_2(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the platform default so that injected view models can be
        // created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
