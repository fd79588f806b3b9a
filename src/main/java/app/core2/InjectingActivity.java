package app.core2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class InjectingActivity extends PortraitOnSmallScreenActivity implements er.b_2 {
    public br.g_2 savedComponent;
    public volatile br.a_2 componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectingActivity() {
        // Registered in the constructor, so it is in place before any lifecycle callback of this
        // instance runs.
        w(new WebviewActivityInjector(this));
    }

    public final br.a_2 getActivityComponentManager() {
        // Double-checked locking. volatile makes the manager written inside the lock visible to
        // other threads, and the second check stops two threads from each creating one.
        if (this.componentManagerCache == null) {
            Object obj;
            obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new br.a_2(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    @Override
    public final Object g() {
        return getActivityComponentManager().g();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ar.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application does not implement er.b_2. savedComponent then stays null,
        // which onDestroy checks for.
        if (getApplication() instanceof er.b_2) {
            br.g_2 holder = getActivityComponentManager().b();
            this.savedComponent = holder;
            // Filled only when empty, so an existing value is kept.
            if (holder.a == null) {
                holder.a = o();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        br.g_2 savedComponent = this.savedComponent;
        if (savedComponent != null) {
            // Cleared so the holder stops referring to the value from o() once this activity is
            // destroyed.
            savedComponent.a = null;
        }
    }
}
