/*
 * Base activity that lazily creates one ActivityComponentManager per instance, using
 * double-checked locking. In onCreate it uses that manager's generated component to inject itself
 * as an InAppBrowserActivity before the superclass runs. It prefers Hilt's activity ViewModel
 * factory over the default one.
 */
package com.linecorp.lorlevik;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so a thread that reads it without the lock in getComponent sees a fully created
     * manager.
     */
    private volatile ActivityComponentManager activityComponent;
    private final Object componentLock = new Object();

    InjectableActivity() {}

    public final ActivityComponentManager getComponent() {
        // The first check skips the lock once the manager is set; the second check, inside the
        // lock, stops two threads that both saw null from creating two managers.
        if (this.activityComponent == null) {
            synchronized (this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = this.createComponent();
                }
            }
        }

        return this.activityComponent;
    }

    protected ActivityComponentManager createComponent() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The cast holds only if the generated component implements InAppBrowserActivityInjector,
        // and unsafeCast treats this activity as an InAppBrowserActivity without checking.
        InAppBrowserActivityInjector injector = (InAppBrowserActivityInjector) generatedComponent();
        injector.injectInAppBrowserActivity(UnsafeCasts.<InAppBrowserActivity>unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are already set while the
        // superclass's creation steps run.
        this.injectActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
        // Falls back to the superclass factory when Hilt supplies none.
        return (ViewModelProvider.Factory)(factory != null?factory:super.getDefaultViewModelProviderFactory());
    }
}
