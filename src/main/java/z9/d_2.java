package z9;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Play services' GoogleApiAvailabilityLight under the name the callers use: a is GOOGLE_PLAY_SERVICES_VERSION_CODE.
 */
public final class d_2 {
    public static final int a = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
