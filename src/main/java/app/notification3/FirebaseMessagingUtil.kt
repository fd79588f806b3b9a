/*
 * Fetches the current Firebase Cloud Messaging registration token for a suspend caller, returning
 * null instead of throwing when the lookup fails, while still letting coroutine cancellation
 * through.
 */
package app.notification3

import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import sv.a_2

internal object FirebaseMessagingUtil {

    suspend fun getCurrentFirebaseMessagingToken(): String? {
        return try {
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.getToken().await()
        } catch (cause: Exception) {
            // Kotlin coroutines use this same CancellationException type, so rethrowing it keeps a
            // cancelled caller cancelled rather than turning cancellation into a null token.
            if (cause is CancellationException) throw cause
            a_2.a.j(cause, "LATAND-1081 Error when get firebase messaging token")
            null
        }
    }
}
