/*
 * Looks up the service's application and passes the direct push event to its resetEvents through a
 * suspending send.
 */
package com.linecorp.lorlevik.notification.fcm

import app.notification.NotificationDirectPushEvent

private suspend fun SendNotificationPushEvent(
    service: LorleVikFirebaseMessagingService,
    notificationMessage: NotificationDirectPushEvent
) {
    val app = LorleVikFirebaseMessagingService.applicationOf(service)
    app.resetEvents.send(notificationMessage)
}
