/*
 * Base for the call activity that connects it to Hilt: it keeps one lazily created br.a_2
 * instance, which supplies generatedComponent() for injection and the SavedStateHolder read in
 * onCreate. Injection runs through ActivityContextListener on the first available context.
 * onCreate fills that holder with the default view-model creation extras, and onDestroy empties it
 * again.
 */
package call.session;

import android.os.Bundle;

import app.core2.PortraitOnSmallScreenActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import di.hilt.SavedStateHolder;

public abstract class CallActivityBase extends PortraitOnSmallScreenActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in getComponentManager sees an instance fully built by
     * another thread.
     */
    public volatile br.a_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public SavedStateHolder callInfo;

    public CallActivityBase() {
        // Registered in the constructor so it is in place before the first onContextAvailable
        // dispatch.
        addOnContextAvailableListener(new ActivityContextListener(this));
        injected = false;
    }

    public final br.a_2 getComponentManager() {
        // double-checked lazy creation
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new br.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // callInfo stays null when the application is not a GeneratedComponentManager, and onDestroy then
        // skips the cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            callInfo = getComponentManager().b();
            // Existing extras are kept; they are filled only when none are set.
            if (callInfo.handle == null) {
                callInfo.handle = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callInfo != null) {
            callInfo.handle = null;
        }
    }
}
