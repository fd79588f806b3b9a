/*
 * Base of the floating call window service. It builds its dependency component lazily and injects
 * the PipService subclass once, in onCreate, before LifecycleService's own onCreate runs.
 */
package pipview;

import androidx.lifecycle.LifecycleService;

import com.linecorp.lorlevik.voip.pip.PipService;

import voip.pip.PipServiceInjector;

/** The floating call window service's base: it is injected once, on create. */
public abstract class PipServiceBase extends LifecycleService implements er.b_2 {

    public final Object componentManagerLock = new Object();
    public volatile di.hilt.ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object g() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from each making one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new di.hilt.ServiceComponentManager(this);
                }
            }
        }
        return componentManager.componentInstance();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to a single run on this instance.
        if (!injected) {
            injected = true;
            ((PipServiceInjector) g()).injectPipService((PipService) this);
        }
        super.onCreate();
    }
}
