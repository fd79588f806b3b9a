/*
 * Turns the Play services availability check into a suspending call. The task from
 * makeGooglePlayServicesAvailable resumes the coroutine with true on success and false otherwise,
 * and a cancelled task cancels the coroutine.
 */
package app.util4

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun makeGooglePlayServicesAvailable(activity: Activity): Boolean =
    suspendCancellableCoroutine { continuation ->
        GooglePlayServiceUtil.googleApiAvailability.makeGooglePlayServicesAvailable(activity)
            .addOnCompleteListener {
                val isAvailable = it.isSuccessful
                continuation.resume(isAvailable)
            }.addOnCanceledListener {
                continuation.cancel(null)
            }
    }

internal object GooglePlayServiceUtil {
    val googleApiAvailability: GoogleApiAvailability
        get() = GoogleApiAvailability.getInstance()
}
