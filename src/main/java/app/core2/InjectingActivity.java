/*
 * Base activity that links itself to the generated dependency graph. Its constructor registers a
 * WebviewActivityInjector, which attaches the activity once its context becomes available. A
 * component manager created lazily for each activity serves generatedComponent() and the
 * saved-state holder, whose creation extras onCreate sets and onDestroy clears.
 */
package app.core2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import di.hilt.SavedStateHolder;

public abstract class InjectingActivity extends PortraitOnSmallScreenActivity implements GeneratedComponentManager<Object> {
    public SavedStateHolder savedComponent;
    /**
     * Declared volatile so that the unlocked first read in getActivityComponentManager sees a
     * fully built instance.
     */
    public volatile br.a_2 componentManagerCache;
    public final Object componentLock = new Object();
    /**
     * Set by WebviewActivityInjector so that attach runs only once per instance.
     */
    public boolean injected = false;

    public InjectingActivity() {
        addOnContextAvailableListener(new WebviewActivityInjector(this));
    }

    /**
     * Double-checked locking. The outer null test skips the lock after the first call, and the
     * inner test stops two threads from each creating a manager.
     */
    public final br.a_2 getActivityComponentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new br.a_2(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application does not implement GeneratedComponentManager. savedComponent then stays null,
        // which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHolder holder = getActivityComponentManager().b();
            this.savedComponent = holder;
            if (holder.handle == null) {
                // Filled only when empty, so an existing handle is kept.
                holder.handle = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHolder savedComponent = this.savedComponent;
        if (savedComponent != null) {
            // After this, the holder no longer refers to this activity's creation extras.
            savedComponent.handle = null;
        }
    }
}
