/*
 * Task that forwards an activity-destroyed event to the g1_2 listener held by the enclosing u1_2
 * instance.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

public final class u2_2 extends u1_2.a_2 {
    public final Activity b0;
    public final u1_2.c_2 c0;

    public u2_2(u1_2.c_2 activityCallbackHolder, Activity activity) {
        // This qualified super call binds the inner a_2 to the holder's enclosing u1_2 instance
        // and passes true to its constructor.
        activityCallbackHolder.this$0.super(true);
        this.b0 = activity;
        this.c0 = activityCallbackHolder;
    }

    // Reports the activity's destruction to the remote service.
    @Override
    public final void a() throws RemoteException {
        g1_2 activityEventListener = this.c0.this$0.h;
        // Passes h through da.g_2.i before the call; the activity goes in an na.b_2 wrapper along
        // with the inherited field Y.
        da.g_2.i(activityEventListener);
        activityEventListener.onActivityDestroyed(new na.b_2<>(this.b0), this.Y);
    }
}
