/*
 * Fetches the device's Firebase Cloud Messaging token by suspending on the messaging task, and
 * turns any failure except cancellation into null.
 */
package com.linecorp.lorlevik.notification.fcm

import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await

@Suppress("TooGenericExceptionCaught")
object FirebaseMessagingUtil {
    suspend fun getCurrentFirebaseMessagingToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled caller coroutine stops instead of getting
            // null.
            if (e is CancellationException) throw e
            kp.a_2.a.o(e, "LATAND-1081 Error when get firebase messaging token")
            null
        }
    }
}
