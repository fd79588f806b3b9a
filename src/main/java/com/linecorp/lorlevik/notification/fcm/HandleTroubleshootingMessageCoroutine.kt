/*
 * Passes one troubleshooting push event to the application's troubleshootingMessageHandler,
 * looking up the application through the messaging service on each run.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification.NotificationDirectPushEvent

class HandleTroubleshootingMessageCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val troubleshootingMessage: NotificationDirectPushEvent
) {
    suspend fun run() {
        val context = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        context.troubleshootingMessageHandler.handle(troubleshootingMessage)
    }
}
