/*
 * Handles incoming FCM push messages and token refreshes. onMessageReceived parses each message
 * into a PushMessage, then either starts the call service for VOIP pushes, or posts a notification
 * and emits an event for the other types. It then times the handling and reports it through a
 * tracking event and a Firebase Performance trace. Reporting reads device state from the lazily
 * created DeviceStateReader and the injected activity tracker, and the delay check also needs the
 * shifted time. New tokens are handed to UpdateNotificationDeviceTokenWorker.
 */
package com.linecorp.lorlevik.fcm

import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.linecorp.lorlevik.BuildConfig
import com.linecorp.lorlevik.LineAtApplication
import com.linecorp.lorlevik.ShiftedTimeProvider
import com.linecorp.lorlevik.activity.ActivityTracker
import com.linecorp.lorlevik.notification.ChatRelatedPushMessageCustomParameters
import com.linecorp.lorlevik.notification.NotificationDirectPushEvent
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.PushNotificationPresenter
import com.linecorp.lorlevik.notification.UpdateNotificationLargeIconWorker
import com.linecorp.lorlevik.tracking.UtsLogSender
import com.linecorp.lorlevik.util.DeviceStateReader
import com.linecorp.lorlevik.voip.OaCallService
import com.linecorp.lorlevik.voip.push.OaCallPushMessageCustomParameters
import crash.reporter.client.sdk.CrashReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import tracking.event.client.sdk.model.TrackingEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LineAtFirebaseMessagingService : LineAtFcmServiceBase() {
    @Inject
    lateinit var foregroundMainActivityMonitor: ActivityTracker

    @Inject
    lateinit var oaCallMessageBaseTimeProvider: ShiftedTimeProvider

    @Inject
    lateinit var utsLogSender: UtsLogSender

    /**
     * Main-dispatched scope owned by the service; its Job is cancelled in onDestroy, so coroutines
     * still pending then (token logging, event emission) are dropped.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Created in init and replaced with a new trace by each logPushDelay call, which starts and
     * stops it, since a stopped trace cannot be started again.
     */
    private var pushTrace: Trace

    private val deviceState: DeviceStateReader by lazy { DeviceStateReader(this) }

    /**
     * Device idle state wins when it is not "ACTIVE"; otherwise the result is "ACTIVE" when the
     * tracker holds activities and "BACKGROUND" when it does not. It is computed on each access,
     * so two reads may differ.
     */
    private val appState: String
        get() {
            val idleState = deviceState.getDeviceIdleState()

            return if (idleState != "ACTIVE") {
                idleState
            } else if (foregroundMainActivityMonitor.hasActivities()) {
                "ACTIVE"
            } else {
                "BACKGROUND"
            }
        }

    /**
     * Gives the non-null pushTrace its first value; logPushDelay replaces it before it is ever
     * started.
     */
    init {
        val performance = FirebasePerformance.getInstance()
        pushTrace = performance.newTrace("push_notification")
    }

    override fun onDestroy() {
        scope.coroutineContext.cancel()

        super.onDestroy()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // Taken after super and before parsing, so the handled duration covers parsing,
        // notification posting and service start, but not the logging calls that follow.
        val receivedElapsedMillis = SystemClock.elapsedRealtime()
        logToNeloAndTimber(message)

        val pushMessage = PushMessage.fromNotificationData(message.data)
        val botId: String?
        val chatId: String?
        when (pushMessage.type) {
            "VOIP" -> {
                val par = OaCallPushMessageCustomParameters.parse(pushMessage.pushMessageCustomJsonString)
                // Invalid messages return early, so neither logPushReached nor logPushDelay runs
                // for them.
                if (par == null) {
                    Timber.e("LATAND-600 Received invalid call message: " + messageToString(message))
                    return
                }
                val session = par.session
                botId = session.botId
                chatId = session.chatId
                ContextCompat.startForegroundService(this, OaCallService.createLaunchIntent(this, pushMessage))
            }
            else -> {
                // Non-VOIP pushes need both a title and a body.
                if (pushMessage.title == null || pushMessage.body == null) {
                    Timber.e("LATAND-600 Received invalid message: " + messageToString(message))
                    return
                }
                // Custom parameters are parsed only for known types; for the rest botId and chatId
                // stay null and are reported as empty strings on long delays.
                val par =
                    if (pushMessage.isKnownType)
                        ChatRelatedPushMessageCustomParameters.parse(pushMessage.pushMessageCustomJsonString)
                    else
                        null
                botId = par?.getBotId()
                chatId = par?.getChatId()
                // A system notification is posted only when no activity is tracked; otherwise only
                // the emitted event is produced.
                if (foregroundMainActivityMonitor.hasActivities().not()) {
                    val notificationId = PushNotificationPresenter.postNotification(this, pushMessage)
                    // The large icon is loaded later by a worker that receives the id of the
                    // posted notification so it can update that notification.
                    pushMessage.imageUrl?.let {
                        UpdateNotificationLargeIconWorker.enqueue(applicationContext, notificationId, pushMessage, it)
                    }
                }
                sendNotificationPushEvent(pushMessage)
            }
        }

        // For example, receipt at elapsed 50000 and completion at 50030 gives 30 ms.
        val handledDuration = SystemClock.elapsedRealtime() - receivedElapsedMillis
        logPushReached(pushMessage, message, handledDuration)
        logPushDelay(botId, chatId, pushMessage, message, handledDuration)
    }

    private fun logPushReached(
        pushMessage: PushMessage,
        fcmMessage: RemoteMessage,
        messageHandledDuration: Long
    ) {
        // In production only pushes whose tracking id starts with "a" or "A" are reported; other
        // builds report every push.
        if (BuildConfig.ENV == "production" && !isValidId(pushMessage.trackingId))
            return

        val pushReachedEvent = TrackingEvent.EventBuilder(null, null)
            .setName("oamanager.pushReached")
            .addParam("pushType", pushMessage.type)
            .addParam("appState", appState)
            .addParam("systemUpDuration", SystemClock.elapsedRealtime().toString())
            .addParam("pushId", pushMessage.trackingId)
            .addParam("pushSentTimestamp", pushMessage.timestampMillis.toString())
            .addParam("fcmTimestamp", fcmMessage.sentTime.toString())
            .addParam("messageHandledDuration", messageHandledDuration.toString())
            .addParam("fcmPriority", priorityToString(fcmMessage.priority))
            .addParam("fcmOriginalPriority", priorityToString(fcmMessage.originalPriority))
            .addParam("backgroundRestriction", deviceState.getBackgroundRestrictedState())
            .addParam("appStandbyBucket", deviceState.getStandbyBucket())
            .addParam("powerSaveState", deviceState.getPowerSaveState())
            .addParam("chargingState", deviceState.getChargingType())
            .addParam("pushDeliveredTimestamp", System.currentTimeMillis().toString())
            .build()

        utsLogSender.sendEvent(pushReachedEvent)
    }

    private fun logPushDelay(
        botId: String?, chatId: String?,
        pushMessage: PushMessage,
        fcmMessage: RemoteMessage,
        messageHandledDuration: Long
    ) {
        // Returns without a trace when the push carries no timestamp.
        val messageBaseElapsedMillis = pushMessage.timestampMillis ?: return
        val receivedElapsedMillis = SystemClock.elapsedRealtime()
        // Skips the first 10 minutes of uptime, that is elapsedRealtime below 600000.
        if (receivedElapsedMillis < BOOT_GRACE_MILLIS) {
            Timber.d("ElapsedTime: $receivedElapsedMillis Because phone is just booted, ignore received push message to log")
            return
        }
        // Returns when the shifted time provider has no value yet.
        val receivedMessageBaseElapsedMillis = oaCallMessageBaseTimeProvider.getShiftedTime()
            ?: run {
                // Ignore message when estimated server timestamp is not available.
                Timber.d("Estimated server time is not available yet")
                return
            }

        // Read once so that the trace and the crash report record the same state.
        val appState = appState

        // Both values are in milliseconds; a timestamp of 1000 and a shifted time of 7000 give
        // 6000, which is a LongDelay for VOIP (limit 5000) but a NormalDelay for other types
        // (limit 100000). A negative delay counts as normal.
        val delay = receivedMessageBaseElapsedMillis - messageBaseElapsedMillis
        val isLongDelay = delay > when (pushMessage.type) {
            "VOIP" -> 5000L
            else -> 100000L
        }
        val delayType = if (isLongDelay) "LongDelay" else "NormalDelay"

        pushTrace = FirebasePerformance.getInstance().newTrace("push_notification")
        pushTrace.start()
        pushTrace.putAttribute("app_state", appState)
        pushTrace.putAttribute("message_type", pushMessage.type)
        pushTrace.putAttribute("message_handled_time_in_millis", messageHandledDuration.toString())
        pushTrace.putAttribute("delay_type", delayType)
        pushTrace.putMetric("delayed_time", delay)
        pushTrace.stop()

        // Only long delays go to CrashReporter, with null bot and chat ids sent as empty strings.
        if (isLongDelay) {
            CrashReporter.setCustomKey("BotID", botId ?: "")
            CrashReporter.setCustomKey("ChatID", chatId ?: "")
            CrashReporter.recordEvent(
                "PushDelay",
                "LATAND-464: " + JSONObject()
                    .put("TID", pushMessage.trackingId)
                    .put("NotificationTime", pushMessage.timestampMillis)
                    .put("FcmTime", fcmMessage.sentTime)
                    .put("FcmPriority", priorityToString(fcmMessage.priority))
                    .put("FcmOriginalPriority", priorityToString(fcmMessage.originalPriority))
                    .put("DeviceTime", receivedMessageBaseElapsedMillis)
                    .put("AppState", appState)
                    .put("PushType", pushMessage.type)
                    .put("MessageHandledDurationInMillis", messageHandledDuration)
                    .put("BackgroundRestriction", deviceState.getBackgroundRestrictedState())
                    .put("AppStandbyBucket", deviceState.getStandbyBucket())
                    .put("PowerSaveState", deviceState.getPowerSaveState())
                    .put("ChargingState", deviceState.getChargingType())
            )
        }
    }

    private fun sendNotificationPushEvent(pushMessage: PushMessage) {
        val event = NotificationDirectPushEvent(pushMessage)
        // emit runs on the Main scope; if the service is destroyed first, the coroutine is
        // cancelled and the event is not emitted.
        scope.launch {
            requireLineAtApplication(this@LineAtFirebaseMessagingService).notificationFlow.emit(event)
        }
    }

    private fun logToNeloAndTimber(message: RemoteMessage) {
        Timber.d("We got push message, ${messageToString(message)}")
        scope.launch {
            // The token is fetched inside the coroutine; a null result is only logged and sets no
            // custom key.
            val currentToken = FirebaseTokenProvider.getCurrentFirebaseMessagingToken()
            if (currentToken != null) {
                Timber.d("FCM token: $currentToken")
                CrashReporter.setCustomKey("PUSH_DEVICE_TOKEN", currentToken)
                CrashReporter.logBreadcrumb(
                    "PUSH_NOTIFICATION",
                    "Received push notification"
                )
            } else {
                Timber.d("Failed to get firebase message token")
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Registration runs as background work rather than here, so it can wait for network and
        // retry.
        UpdateNotificationDeviceTokenWorker.enqueue(this, token)
    }

    companion object {
        private val BOOT_GRACE_MILLIS = TimeUnit.MINUTES.toMillis(10)

        fun isValidId(id: String?): Boolean {
            // Null gives false; the match ignores case, so "A1" and "a1" pass and "b1" does not.
            return id?.startsWith("a", true) ?: false
        }

        private fun requireLineAtApplication(fms: FirebaseMessagingService): LineAtApplication {
            // Throws ClassCastException if the application object is not a LineAtApplication.
            return fms.application as LineAtApplication
        }

        private fun priorityToString(priority: Int): String {
            // Any other value, including PRIORITY_UNKNOWN, maps to "UNKNOWN".
            return when (priority) {
                RemoteMessage.PRIORITY_HIGH -> "HIGH"
                RemoteMessage.PRIORITY_NORMAL -> "NORMAL"
                else -> "UNKNOWN"
            }
        }

        private fun messageToString(message: RemoteMessage): String {
            // Includes the full data map, so the logged line carries the whole push payload.
            return "data: ${message.data}, " +
                    "from: ${message.from}, " +
                    "priority: ${priorityToString(message.priority)}, " +
                    "originalPriority: ${priorityToString(message.originalPriority)}, " +
                    "messageId: ${message.messageId}"
        }
    }
}
