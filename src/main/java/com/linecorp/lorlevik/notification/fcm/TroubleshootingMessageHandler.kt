/*
 * Looks up the service's application and passes the troubleshooting event to its startEvents
 * through a suspending send.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification.NotificationDirectPushEvent

private suspend fun TroubleshootingMessageHandler(
    service: LorleVikFirebaseMessagingService,
    troubleshootingMessage: NotificationDirectPushEvent
) {
    val app = LorleVikFirebaseMessagingService.applicationOf(service)
    app.startEvents.send(troubleshootingMessage)
}
