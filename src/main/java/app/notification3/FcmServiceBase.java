/*
 * Firebase messaging service base that injects dependencies through a Hilt-style component before
 * the service starts. generatedComponent lazily builds one ServiceComponentManager per service and
 * returns its component. onCreate uses that component once to inject the concrete
 * LorleVikFirebaseMessagingService, then hands over to the platform's onCreate.
 */
package app.notification3;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.linecorp.lorlevik.notification.fcm.LorleVikFirebaseMessagingService;

import di.hilt.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class FcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    public boolean initializeInjector = false;
    public volatile ServiceComponentManager componentManagerInternal;
    public final Object componentManagerInternalLock = new Object();

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second check inside the lock keeps two racing threads from building two managers.
        if (this.componentManagerInternal == null) {
            synchronized (this.componentManagerInternalLock) {
                if (this.componentManagerInternal == null) {
                    this.componentManagerInternal = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManagerInternal.componentInstance();
    }

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        // The flag makes a repeat onCreate skip injection. The casts require this object to be a
        // LorleVikFirebaseMessagingService and the component to implement FcmServiceInjector;
        // otherwise a ClassCastException is thrown.
        if (!this.initializeInjector) {
            this.initializeInjector = true;
            ((FcmServiceInjector) generatedComponent()).inject((LorleVikFirebaseMessagingService) this);
        }
        // Injection comes first so the injected fields are already in place when the superclass's
        // onCreate runs.
        super.onCreate();
    }
}
