/*
 * Suspends until Firebase Messaging returns its current registration token, and returns null
 * rather than throwing if the lookup fails.
 */
package com.linecorp.lorlevik.fcm

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await

object FirebaseMessagingUtil {
    suspend fun getCurrentFirebaseMessagingToken(): String? {
        return try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Exception) {
            null
        }
    }
}
