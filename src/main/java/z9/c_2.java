package z9;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services' GoogleApiAvailability under the name the callers use: e is getInstance(), b(context, version)
 * is isGooglePlayServicesAvailable(context, version).
 */
public final class c_2 {
    public static final c_2 e = new c_2();

    public int b(Context context, int minVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
