/*
 * Receives Firebase data messages, turns each into a PushMessage and routes it by type: a VOIP
 * push starts a foreground call service, and any other push shows a system notification unless the
 * app has activities in the foreground. For tracking ids that pass shouldHandleMessage, each path
 * ends by sending an "oamanager.pushReached" analytics event. The event records handling time, FCM
 * priority, device power state, notification policy and how the notification ended. Work that
 * outlives the callback runs in coroutines on the service scope, which onDestroy cancels, except
 * the delayed display check, which runs on the application's scope. New tokens are handed to a
 * worker.
 */
package com.linecorp.lorlevik.notification.fcm

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.activitytracker.ActivityTracker
import analytics.AnalyticsEvent.AnalyticsEventBuilder
import app.notification.NotificationDisplayUtility
import app.notification.PushEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.linecorp.lorlevik.LineAtApplication
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.UpdateNotificationLargeIconWorker
import com.linecorp.lorlevik.tracking.UtsLogSender
import com.linecorp.lorlevik.util.DeviceStateMonitor
import com.linecorp.lorlevik.voip.OaCallService
import com.linecorp.lorlevik.voip.push.OaCallPushMessageCustomParameters
import app.crashreport.NeloLog
import javax.inject.Inject
import logging.AppLogger

class LineAtFirebaseMessagingService : HiltFirebaseMessagingService() {

    @Inject
    lateinit var foregroundMainActivityMonitor: ActivityTracker

    @Inject
    lateinit var utsLogSender: UtsLogSender

    /**
     * Service-owned scope for the token logging and the push event send; a SupervisorJob is not
     * used, so a failure in one child cancels the rest.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Created on first use, at the first pushReached event, and then reused for later events while
     * this service instance lives.
     */
    private val deviceStateMonitor by lazy {
        DeviceStateMonitor(this@LineAtFirebaseMessagingService)
    }

    /**
     * Each label is the string written to pushNotificationDisplayStatus; SKIPPED and VOIP are set
     * directly by their handlers, the other three come from notificationDisplayStatus.
     */
    private enum class NotificationStatus(val label: String) {
        NOTIFICATION_SKIPPED("SKIPPED"),
        NOTIFICATION_MESSAGE_NOT_DISPLAYED("NOT_DISPLAYED"),
        NOTIFICATION_MESSAGE_DISPLAYED("DISPLAYED"),
        NOTIFICATION_VOIP("VOIP"),
        NOTIFICATION_DISABLED("DISABLED"),
    }

    private fun notificationDisplayStatus(
        context: Context,
        notificationId: Int
    ): NotificationStatus {
        val isEnabled = NotificationDisplayUtility.isChannelEnabled(context)
        val isDisplayed =
            NotificationDisplayUtility.hasNotificationWithId(context, notificationId)

        // A disabled channel wins over a visible notification, so the result is DISABLED even if
        // the id is still listed.
        return when {
            !isEnabled -> NotificationStatus.NOTIFICATION_DISABLED
            isDisplayed -> NotificationStatus.NOTIFICATION_MESSAGE_DISPLAYED
            else -> {
                AppLogger.i("Message notification is not shown to user, " +
                        "probably due to OS side quota feature. notificationId=" + notificationId)
                NotificationStatus.NOTIFICATION_MESSAGE_NOT_DISPLAYED
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    private fun notificationFilter(): String {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return "UNKNOWN"

        // Known filter constants map to their names; any other value is sent as its raw number, so
        // the field never ends up empty.
        return when (notificationManager.currentInterruptionFilter) {
            NotificationManager.INTERRUPTION_FILTER_UNKNOWN -> "INTERRUPTION_FILTER_UNKNOWN"
            NotificationManager.INTERRUPTION_FILTER_ALL -> "INTERRUPTION_FILTER_ALL"
            NotificationManager.INTERRUPTION_FILTER_PRIORITY -> "INTERRUPTION_FILTER_PRIORITY"
            NotificationManager.INTERRUPTION_FILTER_NONE -> "INTERRUPTION_FILTER_NONE"
            NotificationManager.INTERRUPTION_FILTER_ALARMS -> "INTERRUPTION_FILTER_ALARMS"
            else -> notificationManager.currentInterruptionFilter.toString()
        }
    }

    private fun notificationRestriction(): String {
        // The notification policy check below is only done on API 28 and above; older devices
        // report NotSupportedOsVersion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            val notificationPolicy = notificationManager?.notificationPolicy ?:
            return "UNKNOWN"
            val suppressedVisualEffects = notificationPolicy.suppressedVisualEffects
            AppLogger.i("notificationPolicy $notificationPolicy " +
                    "($suppressedVisualEffects)")
            // The infix and binds tighter than !=, so this is "true" when the notification-list
            // suppression bit is set in the policy, else "false".
            return (suppressedVisualEffects and
                    (NotificationManager.Policy.SUPPRESSED_EFFECT_NOTIFICATION_LIST) != 0).toString()
        }

        return "NotSupportedOsVersion"
    }

    /**
     * Shows the notification, passing utsLogSender only for tracked ids, then enqueues a worker to
     * fetch a large icon or image into that same notification id.
     */
    private fun handleBackgroundPushMessage(
        pushMessage: PushMessage,
        originalMessage: RemoteMessage,
        start: Long,
    ) {
        val notificationId = NotificationDisplayUtility.showNotification(
            this,
            pushMessage,
            if (pushMessage.trackingId.shouldHandleMessage()) { utsLogSender } else null
        )

        if (pushMessage.icon != null || pushMessage.imageUrl != null) {
            UpdateNotificationLargeIconWorker.enqueue(
                applicationContext,
                notificationId,
                pushMessage,
                pushMessage.icon,
                pushMessage.imageUrl
            )
        }

        // Duration and delivery time are taken before the 500 ms wait, so the wait is not counted
        // in messageHandledDuration.
        if (pushMessage.trackingId.shouldHandleMessage()) {
            val duration = SystemClock.elapsedRealtime() - start
            val pushDeliveredTimestamp = System.currentTimeMillis()
            // Runs on the application's appScope, not the service scope, so cancelling scope in
            // onDestroy does not drop this delayed check. The delay gives the system time to post
            // the notification before it is looked up by id.
            getLineAtApplication().appScope.launch {
                delay(500)
                val status = notificationDisplayStatus(
                    getLineAtApplication(),
                    notificationId
                )
                AppLogger.i("getNotificationDisplayStatus=" + status.label)

                sendPushReachedEvent(
                    pushMessage,
                    originalMessage,
                    duration,
                    status,
                    pushDeliveredTimestamp
                )
            }
        }
    }

    /**
     * Used when the app is in the foreground: nothing is shown, and only the SKIPPED event is
     * sent.
     */
    private fun handleSkippedNotification(
        pushMessage: PushMessage,
        originalMessage: RemoteMessage,
        start: Long,
    ) {
        if (pushMessage.trackingId.shouldHandleMessage()) {
            val duration = SystemClock.elapsedRealtime() - start
            sendPushReachedEvent(
                pushMessage,
                originalMessage,
                duration,
                NotificationStatus.NOTIFICATION_SKIPPED
            )
        }
    }

    private fun handleNotificationPush(
        pushMessage: PushMessage,
        originalMessage: RemoteMessage,
        start: Long,
    ) {
        // A push missing either its title or its body is logged and dropped. No reached event or
        // app-state event is sent for it.
        if (pushMessage.title == null || pushMessage.body == null) {
            AppLogger.e("LATAND-600 Received invalid message: ${originalMessage.toDescription()}")
            return
        }

        // Any tracked foreground activity counts as foreground, and then the system notification
        // is skipped.
        if (foregroundMainActivityMonitor.hasActivities()) {
            handleSkippedNotification(
                pushMessage = pushMessage,
                originalMessage = originalMessage,
                start = start
            )
        } else {
            handleBackgroundPushMessage(
                pushMessage = pushMessage,
                originalMessage = originalMessage,
                start = start
            )
        }

        // Sent on both the skipped and the shown path, so in-app listeners on appStateSubject hear
        // about the push either way.
        sendNotificationPushEvent(pushMessage)
    }

    private fun handleVoipPush(
        pushMessage: PushMessage,
        originalMessage: RemoteMessage,
        start: Long,
    ) {
        // The custom JSON must parse into call parameters; if it does not, no service is started
        // and nothing is tracked.
        if (OaCallPushMessageCustomParameters.parse(pushMessage.pushMessageCustomJsonString) == null) {
            AppLogger.e("LATAND-600 Received invalid call message: ${originalMessage.toDescription()}")
            return
        }

        // startForegroundService is used so the call service can start while the app is in the
        // background; the service then has to promote itself to the foreground.
        ContextCompat.startForegroundService(
            this@LineAtFirebaseMessagingService,
            OaCallService.createStartIntent(this, pushMessage),
        )

        if (pushMessage.trackingId.shouldHandleMessage()) {
            val duration = SystemClock.elapsedRealtime() - start
            sendPushReachedEvent(
                pushMessage,
                originalMessage,
                duration,
                NotificationStatus.NOTIFICATION_VOIP
            )
        }
    }

    /**
     * The timestamp default is taken at call time, which fits the skipped and VOIP paths; the
     * background path passes the time it captured before its delay.
     */
    private fun sendPushReachedEvent(
        pushMessage: PushMessage,
        originalMessage: RemoteMessage,
        messageHandledDuration: Long,
        pushNotificationDisplayStatus: NotificationStatus,
        pushDeliveredTimestamp: Long = System.currentTimeMillis(),
    ) {
        // -1 marks a count the utility could not supply.
        val activeNotificationCount = NotificationDisplayUtility
            .getActiveNotificationCount(getLineAtApplication()) ?: -1

        val builder = AnalyticsEventBuilder()
            .setName("oamanager.pushReached")
            .put("pushType", pushMessage.type)
            .put("appState", appState())
            .put("systemUpDuration", SystemClock.elapsedRealtime().toString())
            .put("appUpDuration", getLineAtApplication().elapsedSinceStart().toString())
        // pushId is only added when the tracking id is non-null; all other keys are always
        // present.
        pushMessage.trackingId?.let {
            builder.put("pushId", it)
        }
        val event = builder
            .put("pushSentTimestamp", pushMessage.timestampMillis.toString())
            .put("fcmTimestamp", originalMessage.sentTime.toString())
            .put("messageHandledDuration", messageHandledDuration.toString())
            .put("fcmPriority", originalMessage.priority.toPriorityString())
            .put("fcmOriginalPriority", originalMessage.originalPriority.toPriorityString())
            .put("backgroundRestriction", deviceStateMonitor.backgroundRestrictedState)
            .put("appStandbyBucket", deviceStateMonitor.standbyBucket)
            .put("powerSaveState", deviceStateMonitor.powerSaveMode)
            .put("chargingState", deviceStateMonitor.chargingSource)
            .put("pushDeliveredTimestamp", pushDeliveredTimestamp.toString())
            .put("notificationFilter", notificationFilter())
            .put("notificationRestriction", notificationRestriction())
            .put("activeNotificationCount", activeNotificationCount.toString())
            .put("pushNotificationDisplayStatus", pushNotificationDisplayStatus.label)
            .build()

        utsLogSender.send(event)
    }

    /**
     * A device power state other than ACTIVE is reported as it stands; only when it is ACTIVE does
     * the foreground check choose ACTIVE or BACKGROUND.
     */
    private fun appState(): String {
        val devicePowerState = deviceStateMonitor.powerState
        if (devicePowerState != "ACTIVE") {
            return devicePowerState
        }

        return if (foregroundMainActivityMonitor.hasActivities()) {
            "ACTIVE"
        } else {
            "BACKGROUND"
        }
    }

    override fun onDestroy() {
        // Cancels pending token logging and app-state sends launched on scope; the appScope
        // display check is not affected.
        scope.coroutineContext.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(originalMessage: RemoteMessage) {
        super.onMessageReceived(originalMessage)

        AppLogger.d("We got push message, ${originalMessage.toDescription()}")

        // Token lookup and crash-log tagging run in the background and do not delay handling of
        // the message.
        scope.launch {
            val token = FirebaseMessagingUtil.getCurrentFirebaseMessagingToken()
            if (token != null) {
                AppLogger.v("FCM token: $token")
                NeloLog.putCustomValue("PUSH_DEVICE_TOKEN", token)
                NeloLog.sendLog("PUSH_NOTIFICATION", "Received push notification")
            } else {
                AppLogger.w("Failed to get firebase message token")
            }
        }

        // Taken after the token coroutine is launched; every messageHandledDuration is measured
        // from this point.
        val start = SystemClock.elapsedRealtime()

        val jsonMap = originalMessage.data
        val pushMessage = PushMessage.fromNotificationData(jsonMap)

        // Only the exact type "VOIP" takes the call path; any other type, including null, is
        // treated as a notification.
        if (pushMessage.type == "VOIP") {
            handleVoipPush(
                pushMessage = pushMessage,
                originalMessage = originalMessage,
                start = start
            )
        } else {
            handleNotificationPush(
                pushMessage = pushMessage,
                originalMessage = originalMessage,
                start = start
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Token upload is left to a worker so it can be retried outside this callback.
        UpdateNotificationDeviceTokenWorker.enqueue(this, token)
    }

    private fun String?.shouldHandleMessage(): Boolean {
        // The two literals are equal, so the result comes from isInternalTestId: for example
        // "AB12" is handled, "xa" is not.
        val isProductionBuild = "production" == "production"
        return if (isProductionBuild) {
            isInternalTestId()
        } else {
            true
        }
    }

    companion object {
        /**
         * Casts the service's application, so it requires the process to run LineAtApplication.
         */
        private fun FirebaseMessagingService.getLineAtApplication() =
            application as LineAtApplication

        /**
         * Any value other than high or normal, for example an unknown priority, maps to "UNKNOWN".
         */
        private fun Int.toPriorityString(): String = when (this) {
            RemoteMessage.PRIORITY_HIGH -> "HIGH"
            RemoteMessage.PRIORITY_NORMAL -> "NORMAL"
            else -> "UNKNOWN"
        }

        /**
         * Produces the one-line summary used in both the received log and the invalid-message
         * logs.
         */
        private fun RemoteMessage.toDescription(): String {
            return "data: $data, from: $from, priority: ${priority.toPriorityString()}, " +
                "originalPriority: ${originalPriority.toPriorityString()}, messageId: $messageId"
        }

        /**
         * Null or empty ids give false. Otherwise the id must start with "aa" or "ab" in any case:
         * "Ab9" gives true and "ba" gives false.
         */
        fun String?.isInternalTestId() : Boolean {
            val id = this@isInternalTestId
            if (id.isNullOrEmpty()) {
                return false
            }
            return id.startsWith("aa", ignoreCase = true) || id.startsWith(
                "ab",
                ignoreCase = true
            )
        }
    }

    /**
     * PushEvent wraps the message for subscribers of the application's appStateSubject; sending
     * suspends on that channel, so it runs on the service scope.
     */
    private fun sendNotificationPushEvent(pushMessage: PushMessage) {
        val pushEvent = PushEvent(pushMessage)

        scope.launch {
            getLineAtApplication().appStateSubject.send(pushEvent)
        }
    }
}
