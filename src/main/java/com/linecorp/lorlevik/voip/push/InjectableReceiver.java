/*
 * Runs Hilt member injection for a broadcast receiver the first time it receives a broadcast,
 * using double-checked locking so injection happens once even if onReceive runs on several
 * threads.
 */
package com.linecorp.lorlevik.voip.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableReceiver extends BroadcastReceiver {
    private final  Object lock = (Object)(new Object());
    /**
     * Volatile so the unlocked first check sees a write made under the lock.
     */
    private volatile boolean injected = false;

    @Override
    public  void onReceive(Context context, Intent intent) {
        // Subclasses must call super.onReceive before touching injected fields.
        this.inject(context);
    }

    protected void inject( Context context) {
        if(!this.injected) {
            synchronized (this.lock) {
                if(!this.injected) {
                    OaCallReceiverInjector injector = (OaCallReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.injectMembers(UnsafeCasts.<OaCallReceiver>unsafeCast(this));
                    this.injected = true;
                }
            }
        }

    }

}
