/*
 * Delivers one troubleshooting push event to the application's troubleshootingEvents stream, in
 * the same way NotificationPushEventCoroutine uses pushEvents.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification2.NotificationDirectPushEvent

class TroubleshootingMessageCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val troubleshootingMessage: NotificationDirectPushEvent
) {
    suspend fun run() {
        val application = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        application.troubleshootingEvents.emit(troubleshootingMessage)
    }
}
