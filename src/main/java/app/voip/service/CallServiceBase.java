/*
 * Base for LorleVikCallService that creates one ServiceComponentManager per instance on first use.
 * In onCreate it hands itself to the component's injectCallService before the lifecycle continues.
 */
package app.voip.service;

import androidx.lifecycle.LifecycleService;

import com.linecorp.lorlevik.voip.service.LorleVikCallService;

public abstract class CallServiceBase extends LifecycleService
    implements er.b_2 {

    public final Object componentManagerLock = new Object();
    public volatile di.hilt.ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object g() {
        // Double-checked creation: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new di.hilt.ServiceComponentManager(this);
                }
            }
        }
        // Each call asks the same manager for its component instance.
        return componentManager.componentInstance();
    }

    @Override
    public final void onCreate() {
        // Injection runs at most once per instance and before super.onCreate(). this must be a
        // LorleVikCallService or the cast throws.
        if (!injected) {
            injected = true;
            ((CallServiceInjector) g())
                .injectCallService((LorleVikCallService) this);
        }
        super.onCreate();
    }

}
