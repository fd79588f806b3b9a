/*
 * Forwards a single direct push event to the application's pushEventHandler, looking up the
 * application object from the service on every run.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification.NotificationDirectPushEvent

class SendNotificationPushEventCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val pushEvent: NotificationDirectPushEvent
) {
    suspend fun run() {
        val context = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        context.pushEventHandler.handle(pushEvent)
    }
}
