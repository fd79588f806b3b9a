/*
 * Base activity that hooks the call screen into Hilt-style injection. Once a context is available,
 * it lazily builds a single ActivityComponentManager and asks it for the generated component. That
 * component then fills CallActivity's fields. The manager is created on first request and reused
 * afterwards, and injection runs at most once per instance.
 */
package com.linecorp.lorlevik.voip.ui.call;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class CallActivityBase extends AppCompatActivity implements wk.b_2 {
    /**
     * Volatile so the double-checked lock in componentManager() hands other threads a fully built
     * manager, not a partly constructed one.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    CallActivityBase() {
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Checked again inside the lock so two racing first callers don't each create a manager;
        // whichever enters the lock first builds it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag turns repeat calls into no-ops, so a second context-available callback can't
        // inject the fields twice.
        if (!injected) {
            injected = true;
            ((CallActivityInjector) l()).injectCallActivity((CallActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object l() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uk.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
