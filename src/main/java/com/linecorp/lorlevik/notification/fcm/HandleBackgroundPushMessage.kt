/*
 * After a one-second pause, checks whether the notification for a received push is really showing
 * and reports the outcome. The status depends on two things: whether notifications are enabled
 * both app-wide and on the display channel, and whether an active notification carries the given
 * id. The chosen status is logged and then passed to service.reportDisplayStatus along with the
 * receive and send times.
 */
package com.linecorp.lorlevik.notification.fcm

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.lorlevik.notification.PushMessage
import kotlinx.coroutines.delay
import app.notification.NotificationDisplayUtility
import app.util2.NotificationChannelUtil
import util.getActiveNotificationsSafely

private suspend fun HandleBackgroundPushMessage(
    service: LorleVikFirebaseMessagingService,
    notificationId: Int,
    message: PushMessage,
    remoteMessage: RemoteMessage,
    receivedAt: Long,
    sentAt: Long
) {
    // Wait before checking the active notifications.
    delay(1000)

    val app = LorleVikFirebaseMessagingService.applicationOf(service)
    val notificationChannel = NotificationDisplayUtility.channel
    // Both the app-level switch and the channel switch must be on; if either is off, the status is
    // NOTIFICATION_DISABLED whatever the active list holds.
    val notificationEnabled = NotificationManagerCompat.from(app).areNotificationsEnabled() &&
        NotificationChannelUtil.isChannelEnabled(
            app,
            notificationChannel.channelId
        )
    val notificationManager = ContextCompat.getSystemService(app, NotificationManager::class.java)
    // This is null when the system service lookup returns null, because the safe call
    // short-circuits.
    val notifications = notificationManager?.getActiveNotificationsSafely()
    val status = when {
        !notificationEnabled -> LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_DISABLED
        else -> {
            when {
                // The id match is tested before the null case. With active ids [3, 7],
                // notificationId 7 gives DISPLAYED, while id 5 falls through to NOT_DISPLAYED.
                notifications?.any { it.id == notificationId } == true ->
                    LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_MESSAGE_DISPLAYED
                notifications == null ->
                    LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_ERROR
                else -> {
                    mu.a_2.a.i("Message notification is not shown to user, probably due to OS side quota feature. notificationId=$notificationId")
                    LorleVikFirebaseMessagingService.NotificationDisplayStatus.NOTIFICATION_MESSAGE_NOT_DISPLAYED
                }
            }
        }
    }
    mu.a_2.a.i("getNotificationDisplayStatus=" + status.value)
    service.reportDisplayStatus(message, remoteMessage, receivedAt, status, sentAt)
}
