package app.voip.service;

import android.annotation.TargetApi;

import androidx.lifecycle.LifecycleService;

import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

@TargetApi(34)
public abstract class CallServiceAndroid14Base extends LifecycleService implements er.b_2 {

    public final Object componentManagerLock = new Object();
    public volatile di.hilt.ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object g() {
        // componentManager is volatile so the lock-free first read is sound. The check inside the
        // lock ensures only one manager is ever created.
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
    public final void onCreate() {
        // Injects only once, before super.onCreate(), so injected members are set first. this must
        // be a LorleVikCallServiceAndroid14 or the cast fails.
        if (!injected) {
            injected = true;
            ((Android14ServiceInjector) g())
                .injectAndroid14Service((LorleVikCallServiceAndroid14) this);
        }
        super.onCreate();
    }

}
