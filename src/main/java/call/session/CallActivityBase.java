package call.session;

import android.os.Bundle;

import androidx.lifecycle.f1_2;

import app.core2.PortraitOnSmallScreenActivity;

import di.component.ComponentHolder;
import di.hilt.ComponentManager;
import di.hilt.SavedStateHolder;
import di.viewmodel.ViewModelFactories;

public abstract class CallActivityBase extends PortraitOnSmallScreenActivity implements ComponentHolder {

    /**
     * volatile so the unlocked check in getComponentManager sees a fully constructed instance; it
     * is only written under componentLock.
     */
    public volatile ComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected;

    public SavedStateHolder callInfo;

    public CallActivityBase() {
        // Added at construction; injection waits for the first context callback and is guarded by
        // injected.
        w(new ActivityContextListener(this));
        injected = false;
    }

    public final ComponentManager getComponentManager() {
        // double-checked lazy creation
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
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
    public final androidx.lifecycle.ViewModelProvider.Factory n() {
        return ViewModelFactories.activityFactory(this, super.n());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // callInfo stays null when the application is not a ComponentHolder, and onDestroy then
        // skips the cleanup.
        if (getApplication() instanceof ComponentHolder) {
            callInfo = getComponentManager().savedStateHolder();
            // Existing extras are kept; o() fills them only when none are set.
            if (callInfo.extras == null) {
                callInfo.extras = o();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (callInfo != null) {
            callInfo.extras = null;
        }
    }
}
