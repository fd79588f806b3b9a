/*
 * Base class for the app's Firebase messaging service. It builds its component manager lazily and
 * injects its own fields in onCreate before the superclass runs. n() hands back the component
 * manager's n() result; injectMembers casts that result to LineAtFcmServiceInjector and lets it
 * fill the fields of the LineAtFirebaseMessagingService subclass.
 */
package com.linecorp.lorlevik.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import g.a.b.c.d.h_2;

public abstract class LineAtFcmServiceBase extends FirebaseMessagingService implements g.a.c.b {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile h_2 componentManager;
    private final Object componentManagerLock = new Object();

    LineAtFcmServiceBase() {
    }

    @Override
    public final Object n() {
        return getComponentManager().n();
    }

    @Override
    public void onCreate() {
        // Fields are filled before super.onCreate, so they are already set once the Firebase
        // service starts its own work.
        injectMembers();
        super.onCreate();
    }

    public final h_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected h_2 createComponentManager() {
        return new h_2(this);
    }

    protected void injectMembers() {
        LineAtFcmServiceInjector injector = (LineAtFcmServiceInjector) n();
        g.a.c.d.a(this);
        // The cast throws ClassCastException unless the concrete service is a
        // LineAtFirebaseMessagingService.
        injector.injectService((LineAtFirebaseMessagingService) this);
    }
}
