package com.linecorp.lorlevik;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services, which Robolectric (the host) lacks, as Play services' availability check sees
 * them: missing unless the package manager holds com.google.android.gms, which a test installs at the version it
 * gives (no Google signature can be had here, which the library's own check verifies). Host set-up, so it lives
 * with the tests.
 */
@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class InstalledPlayServicesShadow {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        try {
            long installed = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).getLongVersionCode();
            return installed >= minApkVersion ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}
