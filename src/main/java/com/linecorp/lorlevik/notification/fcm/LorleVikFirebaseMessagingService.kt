package com.linecorp.lorlevik.notification.fcm

import android.content.Context
import analytics.event.TemporaryEvent
import analytics2.EventParamsKt
import analytics2.UtsLogSender
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.monitor.ForegroundMainActivityMonitor
import app.notification2.NotificationDirectPushEvent
import app.notification2.NotificationDisplayUtility
import app.notification3.FcmServiceBase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.lorlevik.LorleVikApplication
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.UpdateNotificationIconWorker
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * Receives the app's pushes. A VoIP push starts the call service. Any other push is shown as a
 * notification while no main activity is in front, and is handed to the web app as a direct push
 * either way; a troubleshooting push also goes to the troubleshooting screen's test.
 */
class LorleVikFirebaseMessagingService : FcmServiceBase() {

    @Inject
    lateinit var foregroundMainActivityMonitor: ForegroundMainActivityMonitor

    @Inject
    lateinit var utsLogSender: UtsLogSender

    /** Schedules UtsBackgroundExecuteWorker, which delivers the queued analytics while the app is in the background. */
    @Inject
    lateinit var requestUtsBackgroundTask: (Context) -> Unit

    enum class NotificationDisplayStatus(val value: String) {
        NOTIFICATION_SKIPPED("SKIPPED"),
        NOTIFICATION_MESSAGE_NOT_DISPLAYED("NOT_DISPLAYED"),
        NOTIFICATION_MESSAGE_DISPLAYED("DISPLAYED"),
        NOTIFICATION_VOIP("VOIP"),
        NOTIFICATION_DISABLED("DISABLED"),
        NOTIFICATION_ERROR("ERROR"),
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val receivedAt = System.currentTimeMillis()
        AppLog.log("We got push message, data: ${message.data}, messageId: ${message.messageId}")

        val pushMessage = PushMessage.fromNotificationData(message.data)
        if (pushMessage.type == "VOIP") {
            startCallService(pushMessage)
            updateNotificationDisplayStatus(pushMessage, message, message.sentTime, NotificationDisplayStatus.NOTIFICATION_VOIP, receivedAt)
            return
        }
        // A push without a title or body is dropped: nothing is shown, reported or sent.
        if (pushMessage.title == null || pushMessage.body == null) {
            AppLog.error("LATAND-600 Received invalid message: ${message.data}")
            return
        }

        val application = getLorleVikApplication(this)
        val event = NotificationDirectPushEvent(pushMessage)
        if (foregroundMainActivityMonitor.foregroundActivities.isEmpty()) {
            val notificationId = NotificationDisplayUtility.showNotification(NotificationDisplayUtility.INSTANCE, this, pushMessage, utsLogSender)
            if (pushMessage.icon != null || pushMessage.imageUrl != null) {
                enqueueIconUpdate(notificationId, pushMessage)
            }
            // The status is read after a short wait, on the application's scope, so it is still
            // reported once this service has stopped.
            application.applicationScope.launch {
                BackgroundPushMessageCoroutine(this@LorleVikFirebaseMessagingService, notificationId, pushMessage, message, message.sentTime, receivedAt).run()
            }
        } else {
            updateNotificationDisplayStatus(pushMessage, message, message.sentTime, NotificationDisplayStatus.NOTIFICATION_SKIPPED, receivedAt)
        }
        application.applicationScope.launch {
            if (pushMessage.type == "TROUBLE_SHOOTING") {
                TroubleshootingMessageCoroutine(this@LorleVikFirebaseMessagingService, event).run()
            }
            NotificationPushEventCoroutine(this@LorleVikFirebaseMessagingService, event).run()
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val work = OneTimeWorkRequestBuilder<UpdateNotificationDeviceTokenWorker>()
            .setInputData(workDataOf(UpdateNotificationDeviceTokenWorker.PARAM_KEY_TOKEN to token))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // Only the latest token is registered.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork("UpdateNotificationDeviceTokenWorker", ExistingWorkPolicy.REPLACE, work)
    }

    /**
     * Reports how a push was handled ("oamanager.pushReached"). notificationId carries the time the
     * push was sent and receivedTime the time it reached the app.
     */
    fun updateNotificationDisplayStatus(
        notification: PushMessage,
        remoteMessage: RemoteMessage,
        notificationId: Long,
        notificationDisplayStatus: NotificationDisplayStatus,
        receivedTime: Long
    ) {
        AppLog.log("pushReached ${notification.type} ${notification.trackingId}: ${notificationDisplayStatus.value}")
        val builder = TemporaryEvent.Builder()
        builder.category = "oamanager"
        EventParamsKt.withAction(builder, "pushReached")
            .putParam("pushType", notification.type)
            .putParam("pushId", notification.trackingId)
            .putParam("pushSentTimestamp", notification.timestampMillis?.toString())
            .putParam("fcmTimestamp", notificationId.toString())
            .putParam("fcmPriority", remoteMessage.priority.toString())
            .putParam("pushDeliveredTimestamp", receivedTime.toString())
            .putParam("messageHandledDuration", (System.currentTimeMillis() - receivedTime).toString())
            .putParam("systemUpDuration", SystemClock.elapsedRealtime().toString())
            .putParam("pushNotificationDisplayStatus", notificationDisplayStatus.value)
        val event = TemporaryEvent(builder)
        utsLogSender.logEvent(event)
        requestUtsBackgroundTask(this)
    }

    private fun startCallService(pushMessage: PushMessage) {
        // From Android 14 on the call service takes the message as JSON, before it as a parcel.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Intent().setComponent(ComponentName(this, "com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14"))
                .putExtra("PARAM_KEY_PUSH_MESSAGE", pushMessage.toJsonString())
        } else {
            Intent().setComponent(ComponentName(this, "com.linecorp.lorlevik.voip.service.LorleVikCallService"))
                .putExtra("extra_call_message", pushMessage)
        }
        ContextCompat.startForegroundService(this, intent)
    }

    private fun enqueueIconUpdate(notificationId: Int, pushMessage: PushMessage) {
        val work = OneTimeWorkRequestBuilder<UpdateNotificationIconWorker>()
            .setInputData(
                workDataOf(
                    UpdateNotificationIconWorker.PARAM_KEY_ID to notificationId,
                    UpdateNotificationIconWorker.PARAM_KEY_MESSAGE to pushMessage.toJsonString(),
                    UpdateNotificationIconWorker.PARAM_KEY_LARGE_ICON_URL to pushMessage.icon,
                    UpdateNotificationIconWorker.PARAM_KEY_BIG_PICTURE_URL to pushMessage.imageUrl,
                )
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork("UpdateNotificationIconWorker-$notificationId", ExistingWorkPolicy.REPLACE, work)
    }

    companion object {
        /**
         * Throws ClassCastException if the application is not a LorleVikApplication.
         */
        fun getLorleVikApplication(service: FirebaseMessagingService): LorleVikApplication =
            service.application as LorleVikApplication
    }
}
