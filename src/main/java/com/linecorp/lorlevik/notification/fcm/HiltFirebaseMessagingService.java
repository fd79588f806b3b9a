/*
 * Builds a per-service dependency component lazily and uses it to fill the fields of the concrete
 * messaging service when the service is created. getComponentManager creates the manager once, l()
 * forwards to it, and inject() casts l()'s result to LineAtMessagingServiceInjector. inject() then
 * passes this instance cast to LineAtFirebaseMessagingService, so the runtime object must be of
 * that type.
 */
package com.linecorp.lorlevik.notification.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base service that injects {@link LineAtFirebaseMessagingService} when it is created.
 */
public abstract class HiltFirebaseMessagingService extends FirebaseMessagingService
        implements wk.b_2 {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltFirebaseMessagingService() {
    }

    @Override
    public final Object l() {
        return getComponentManager().l();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so fields are already set when the base class's
        // startup work runs.
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so two threads that both saw null at the outer
                // check create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Create the component manager. Subclasses may override this to change how the
     * internal component is created.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((LineAtMessagingServiceInjector) l()).injectService(
                    (LineAtFirebaseMessagingService) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
