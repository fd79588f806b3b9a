/*
 * Base activity that lazily creates one component manager per instance, exposes that manager's
 * generated component, and ties a saved-state holder to the activity lifecycle. The constructor
 * registers the injector, so injection runs when the context becomes available. onCreate gets the
 * holder from the manager and fills its handle with the default view-model creation extras.
 * onDestroy clears that handle.
 */
package app.beacon;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import di.hilt.SavedStateHolder;

public abstract class BeaconBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHolder delegate;
    public final Object componentLock = new Object();
    /**
     * Volatile so a manager written under the lock is seen by threads that read it without the
     * lock.
     */
    public volatile br.a_2 componentManagerCache = null;
    public boolean isInjected = false;

    public BeaconBaseActivity() {
        addOnContextAvailableListener(new BeaconActivityInjector(this));
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each building a manager.
     */
    public final br.a_2 componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new br.a_2(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application is not a GeneratedComponentManager, no saved-state holder is made and
        // delegate stays null. onDestroy checks for that.
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        SavedStateHolder savedStateHolderCreateSavedStateHolder = componentManager().b();
        this.delegate = savedStateHolderCreateSavedStateHolder;
        // The handle is filled only when empty, so a holder that already has one keeps it.
        if (savedStateHolderCreateSavedStateHolder.handle == null) {
            savedStateHolderCreateSavedStateHolder.handle = getDefaultViewModelCreationExtras();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHolder savedStateHolder = this.delegate;
        if (savedStateHolder != null) {
            // Dropping the handle here stops the holder from keeping the destroyed activity's
            // creation extras.
            savedStateHolder.handle = null;
        }
    }
}
