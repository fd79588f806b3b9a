package util

import com.google.android.gms.common.GoogleApiAvailability

/**
 * Google Play services' availability checks and their resolution dialogs.
 */
object PlayServicesChecker {
    val googleApiAvailability: GoogleApiAvailability
        get() = GoogleApiAvailability.getInstance()
}
