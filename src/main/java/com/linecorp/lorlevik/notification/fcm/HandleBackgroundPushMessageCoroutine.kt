/*
 * Waits one second after a push notification is posted, then checks whether the notification with
 * this id is actually showing and reports the result to the service. It first checks that
 * notifications are enabled app-wide and on the default channel. It then searches the active
 * status-bar notifications for the id. The outcome becomes one of four display statuses, which is
 * passed to reportNotificationStatus with the original message, the received time and the process
 * time.
 */
package com.linecorp.lorlevik.notification.fcm

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.getSystemService
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.lorlevik.notification.PushMessage
import app.util.NotificationChannelChecker
import common.getActiveNotificationsSafe
import kotlinx.coroutines.delay
import logging.AppLogger
import app.notification.NotificationDisplayUtility

class HandleBackgroundPushMessageCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val notificationId: Int,
    private val message: PushMessage,
    private val remoteMessage: RemoteMessage,
    private val receivedTime: Long,
    private val processTime: Long
) {
    suspend fun run() {
        // Give the posted notification time to appear before checking it.
        delay(1000)

        // Check whether the notification is currently shown.
        // Note that this is only the best attempt, may return true even if user do not see it on screen

        val context = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        val matchaNotificationChannel = NotificationDisplayUtility.defaultChannel
        val isMatchaNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                NotificationChannelChecker.isChannelEnabled(context, matchaNotificationChannel.channelId)

        // This is null when the NotificationManager or its active-notification list cannot be
        // obtained; otherwise it is true only if some active entry has this id.
        val isNotificationDisplayed =
            context.getSystemService<NotificationManager>()?.getActiveNotificationsSafe()?.any { statusNotification ->
                statusNotification.id == notificationId
            }

        // Branch order matters: disabled notifications take priority, so a failed lookup while
        // notifications are off is still reported as NOTIFICATION_DISABLED rather than
        // NOTIFICATION_ERROR.
        val status = when {
            !isMatchaNotificationEnabled -> LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_DISABLED
            isNotificationDisplayed == null -> LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_ERROR
            isNotificationDisplayed -> LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_MESSAGE_DISPLAYED

            else -> {
                AppLogger.debug("Message notification is not shown to user, probably due to OS side quota feature. notificationId=$notificationId")
                LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_MESSAGE_NOT_DISPLAYED
            }
        }

        AppLogger.debug("getNotificationDisplayStatus=${status.value}")
        // Every path through the when reaches this call, so each run reports exactly once.
        service.reportNotificationStatus(message, remoteMessage, receivedTime, status, processTime)
    }
}
