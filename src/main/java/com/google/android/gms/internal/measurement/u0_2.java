/*
 * Wraps an IBinder and its descriptor string so that one Bundle can be exchanged with the remote
 * side through o().
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class u0_2 extends o0_2 implements s0_2 {
    public u0_2(IBinder iBinder, String str) {
        super(iBinder, str);
    }

    // Sends the bundle as transaction 1 and reads the reply bundle.
    @Override
    public final Bundle o(Bundle bundle) throws RemoteException {
        Parcel data = g();
        q0_2.c(data, bundle);
        Parcel reply = j(data, 1);
        Bundle result = q0_2.a(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read out of it.
        reply.recycle();
        return result;
    }
}
