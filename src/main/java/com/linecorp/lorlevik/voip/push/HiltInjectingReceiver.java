/*
 * Injects a broadcast receiver's dependencies once, using double-checked locking so that
 * concurrent broadcasts inject at most once. OaCallReceiver, the only concrete receiver shown,
 * calls this method first in its own onReceive and only then reads its injected sessionManager.
 */
package com.linecorp.lorlevik.voip.push;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltInjectingReceiver extends BroadcastReceiver {
    /**
     * Volatile, so the unlocked first check sees a write made by another thread under the lock.
     */
    public volatile boolean injected = false;
    public final Object injectedLock = new Object();
    
    // Injects dependencies once, on the first broadcast received.
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            Object lock;
            lock = this.injectedLock;
            synchronized (lock) {
                // Checked again under the lock, because another thread may have finished injecting
                // while this one waited.
                if (!injected) {
                    Object[] formatArgs = new Object[1];
                    Application application = Contexts.getApplication(context.getApplicationContext());
                    boolean isComponentProvider = application instanceof GeneratedComponentManager;
                    formatArgs[0] = application.getClass();
                    if (!isComponentProvider) {
                        // The application must implement GeneratedComponentManager. Otherwise every
                        // broadcast throws, because injected stays false.
                        throw new IllegalArgumentException(String.format("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
                                formatArgs));
                    }
                    ((OaCallReceiverInjector) ((GeneratedComponentManager<?>) application).generatedComponent()).injectOaCallReceiver((OaCallReceiver) this);
                    // Written last, after injection returns, so a reader that sees true also sees
                    // the injected fields.
                    injected = true;
                }
            }
        }
    }
}
