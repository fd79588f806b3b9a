/*
 * Checks, about a second after a background push was handled, whether its notification is actually
 * visible, and reports the outcome to the messaging service. run waits, works out whether
 * notifications are allowed for the app and the current channel, and looks up active notifications
 * for notificationId. It then maps these facts to one NotificationDisplayStatus and passes it,
 * with the stored push data and timestamps, to updateNotificationDisplayStatus.
 */
package com.linecorp.lorlevik.notification.fcm

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification2.NotificationDisplayUtility
import app.util4.NotificationsHelper
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.fcm.LorleVikFirebaseMessagingService.NotificationDisplayStatus
import kotlinx.coroutines.delay
import logging.AppLog

class BackgroundPushMessageCoroutine(
    private val service: LorleVikFirebaseMessagingService,
    private val notificationId: Int,
    private val pushMessage: PushMessage,
    private val remoteMessage: RemoteMessage,
    private val sentAt: Long,
    private val receivedAt: Long
) {
    suspend fun run() {
        // Wait briefly before reading the notification state from the system
        delay(1000)

        val context = LorleVikFirebaseMessagingService.getLorleVikApplication(service)
        val notificationChannel = NotificationDisplayUtility.channelType
        val systemNotificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
        // Notifications count as enabled only when the app-wide switch is on and the channel
        // exists with importance other than NONE; a missing channel yields null and so counts as
        // disabled.
        val isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() &&
                NotificationManagerCompat.from(context).getNotificationChannel(notificationChannel.id)?.importance
                    ?.takeIf { it != NotificationManager.IMPORTANCE_NONE } != null
        // Null here means the lookup itself gave nothing, either no NotificationManager or no
        // list; false means the list was read and has no entry with notificationId.
        val isNotificationPresent = systemNotificationManager
            ?.let(NotificationsHelper::getActiveNotifications)
            ?.any { it.id == notificationId }
        // Checks run in order, so a disabled state wins over a failed lookup: enabled=false with
        // isNotificationPresent=null gives NOTIFICATION_DISABLED, not NOTIFICATION_ERROR.
        val notificationDisplayStatus =
            if (!isNotificationEnabled) {
                NotificationDisplayStatus.NOTIFICATION_DISABLED
            } else if (isNotificationPresent == null)  {
                NotificationDisplayStatus.NOTIFICATION_ERROR
            } else if (isNotificationPresent) {
                NotificationDisplayStatus.NOTIFICATION_MESSAGE_DISPLAYED
            } else {
                AppLog.log("Message notification is not shown to user, probably due to OS side quota feature. notificationId=$notificationId")
                NotificationDisplayStatus.NOTIFICATION_MESSAGE_NOT_DISPLAYED
            }
        AppLog.log("getNotificationDisplayStatus=${notificationDisplayStatus.value}")

        service.updateNotificationDisplayStatus(
            notification = pushMessage,
            remoteMessage = remoteMessage,
            notificationId = sentAt,
            notificationDisplayStatus = notificationDisplayStatus,
            receivedTime = receivedAt
        )
    }
}
