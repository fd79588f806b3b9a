/*
 * Base activity that connects the troubleshooting screen to its generated Hilt component. The
 * constructor registers an injector that runs once a context is available. The component manager
 * is created lazily under a lock and shared. onCreate stores the saved-state holder it returns and
 * fills in the view-model creation extras, which onDestroy clears again.
 */
package app.troubleshoot;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.core2.PortraitOnSmallScreenActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import di.hilt.SavedStateHolder;

public abstract class TroubleshootingBaseActivity extends PortraitOnSmallScreenActivity implements GeneratedComponentManager<Object> {
    public SavedStateHolder savedStateHolder;
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    public volatile br.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public TroubleshootingBaseActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new TroubleshootingInjector(this));
    }

    public final br.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two managers.
                if (this.componentManager == null) {
                    this.componentManager = new br.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the application is itself a component manager; otherwise
        // savedStateHolder stays null, and onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            br.a_2 componentManager = getComponentManager();
            this.savedStateHolder = componentManager.b();
            // Extras are set only if the holder has none yet, so an existing value is kept.
            if (this.savedStateHolder.handle == null) {
                this.savedStateHolder.handle = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder savedStateHolder = this.savedStateHolder;
        if (savedStateHolder != null) {
            // Clearing the handle drops the reference to the creation extras once the activity is
            // gone.
            savedStateHolder.handle = null;
        }
    }
}
