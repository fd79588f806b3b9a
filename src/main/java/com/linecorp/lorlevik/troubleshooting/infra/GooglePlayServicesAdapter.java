/*
 * Function reference from Context to Boolean for Defaults.isGooglePlayServiceAvailable. It asks
 * Defaults.DEFAULT_MODE whether Google Play services are available at the library's required
 * version code. It then turns the status code into a Boolean.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.util4.Defaults;

public final class GooglePlayServicesAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        Intrinsics.checkNotNullParameter(context, "p0");
        Defaults defaults = (Defaults) this.receiver;
        defaults.getClass();
        int versionCode = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // Status 0 is ConnectionResult.SUCCESS. Any other status, such as missing, outdated or
        // disabled services, gives false.
        return Boolean.valueOf(Defaults.DEFAULT_MODE.isGooglePlayServicesAvailable(context, versionCode) == 0);
    }

    public GooglePlayServicesAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
