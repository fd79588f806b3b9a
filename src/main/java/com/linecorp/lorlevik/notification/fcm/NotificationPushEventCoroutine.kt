/*
 * Wraps one direct push event so the messaging service can pass it, from a coroutine, to the
 * application's pushEvents stream, finding the application through the service.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification2.NotificationDirectPushEvent

class NotificationPushEventCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val pushEvent: NotificationDirectPushEvent
) {
    /**
     * Suspends until emit returns for pushEvents.
     */
    suspend fun run() {
        val application = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        application.pushEvents.emit(pushEvent)
    }
}
