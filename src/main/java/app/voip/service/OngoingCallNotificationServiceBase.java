/*
 * Base for LorleVikOngoingCallNotificationService on API 34 that makes one ServiceComponentManager
 * per instance on first use. In onCreate it passes itself to injectOngoingNotificationService
 * before the base LifecycleService setup runs.
 */
package app.voip.service;

import android.annotation.TargetApi;

import androidx.lifecycle.LifecycleService;

import com.linecorp.lorlevik.voip.service.LorleVikOngoingCallNotificationService;

@TargetApi(34)
public abstract class OngoingCallNotificationServiceBase extends LifecycleService implements er.b_2 {

    public final Object componentManagerLock = new Object();
    public volatile di.hilt.ServiceComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object g() {
        // The unlocked volatile read is the fast path once the field is set; rechecking under the
        // lock keeps two threads from both building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new di.hilt.ServiceComponentManager(this);
                }
            }
        }
        // Every call returns whatever component the one manager supplies.
        return componentManager.componentInstance();
    }

    @Override
    public final void onCreate() {
        // Guarded so injection happens once and ahead of super.onCreate(). The cast requires this
        // to be a LorleVikOngoingCallNotificationService.
        if (!injected) {
            injected = true;
            ((OngoingNotificationServiceInjector) g())
                .injectOngoingNotificationService((LorleVikOngoingCallNotificationService) this);
        }
        super.onCreate();
    }

}
