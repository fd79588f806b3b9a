/*
 * Handles an incoming call push and drives a call session from it. onStartCommand either shows or
 * hides the picture-in-picture overlay for the two PIP actions, or reads a PushMessage extra and
 * launches handlePushMessage on lifecycleScope. That path accepts only a push whose timestamp
 * beats the stored one, parses its custom JSON, and starts the session through startCallSession.
 * The session's state flow then posts notifications, may open CallActivity, registers a screen
 * receiver and finally stops the service. The shared fields displayInfo, pipView and callReceiver
 * link the push path, the PIP actions and onDestroy.
 */
package com.linecorp.lorlevik.voip.service

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.voip.service.CallServiceBase
import app.voip.service.CompatUtils
import app.voip.service.PipVideoViewIds
import app.voip.service.PipViewInflateParams
import app.voip.service.ShowConnectingNotificationAction
import app.voip.session.CallSessionStarter
import app.voip.session.LorleVikCallAppInfoProvider
import app.voip.session.LorleVikCallSession.CallMode
import app.voip.session.LorleVikCallSession.State
import com.google.firebase.perf.FirebasePerformance
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker
import com.linecorp.lorlevik.voip.CallSettingsStorage
import com.linecorp.lorlevik.voip.ScreenStateReceiver
import com.linecorp.lorlevik.voip.push.CallNotificationBuilder
import com.linecorp.lorlevik.voip.push.CallPushType
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.notification2.NotificationDisplayUtility
import app.notification2.NotificationType
import voip.pip.PipCallViewController
import timber.log.Timber
import analytics2.AnalyticsLogger
import app.util4.ReceiverCompat
import app.util4.getPreferenceData
import util.repeatOnStarted
import app.util4.setPreferenceData

/**
 * Service for call
 */
class LorleVikCallService : CallServiceBase() {
    companion object {
        /**
         * Intent actions checked first in onStartCommand; either one returns before any push
         * handling.
         */
        const val ACTION_SHOW_PIP = "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP"
        const val ACTION_HIDE_PIP = "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP"
        /**
         * The same id is used to post the call notification and to cancel it in onDestroy, so each
         * new notification replaces the last.
         */
        private const val NOTIFICATION_ID = 110000

        /**
         * The sub and main id sets trade places in showPip when the session reports swapped.
         */
        private val pipVideoSubIds = PipVideoViewIds(
            R.id.pip_video_sub_texture_view,
            R.id.pip_video_sub_background,
            R.id.pip_video_sub_state_group
        )
        private val pipVideoMainIds = PipVideoViewIds(
            R.id.pip_video_main_texture_view,
            R.id.pip_video_main_background,
            R.id.pip_video_main_state_group
        )
        /**
         * Picked by showPip for every media type other than AUDIO, which gets pipVoiceLayout.
         */
        private val pipVideoLayout = PipViewInflateParams(
            R.layout.pip_video_item,
            R.dimen.pip_video_container_width,
            R.dimen.pip_video_container_height
        )
        private val pipVoiceLayout = PipViewInflateParams(
            R.layout.pip_voice_item,
            R.dimen.pip_voice_container_width,
            R.dimen.pip_voice_container_height
        )

        /**
         * Handle incoming push message.
         */
        @SuppressLint("MissingPermission")
        private suspend fun handlePushMessage(service: LorleVikCallService, pushMessage: PushMessage?) {
            // While a session exists the push is dropped without stopping the service, so a second
            // push during a call does not disturb it.
            if (service.sessionManager.session != null) return

            // Check push timestamp
            if (!service.savePushTimestampIfLatest(pushMessage?.timestampMillis) || pushMessage == null) {
                service.stopSelf()
                return
            }

            // Throws IllegalArgumentException inside the launched coroutine if the custom JSON
            // cannot be parsed into parameters.
            val bodyData = requireNotNull(
                LorleVikCallPushMessageCustomParameters.Companion.parse(pushMessage.pushMessageCustomJsonString)
            )

            // Start call session
            service.connectTrace.start()
            service.lifecycleScope.launch(block = ShowConnectingNotificationAction(service, bodyData.display, null) as suspend CoroutineScope.() -> Unit)
            service.startCallSession(bodyData)
            // Assigned only after startCallSession, so showPip returns null until this point.
            service.displayInfo = bodyData.display

            // Only logs; the call proceeds even when full-screen intents cannot be used.
            if (!service.notificationManagerHolder.value.canUseFullScreenIntent()) {
                Timber.i("LATAND-2369 fullscreen intent permission is removed")
            }
        }
    }

    /**
     * These lateinit fields must be set before a push is handled; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var sessionManager: CallSessionStarter
    internal lateinit var connectionStorage: CallSettingsStorage
    internal lateinit var trackingEventLogSender: AnalyticsLogger
    internal lateinit var applicationStringProvider: LorleVikCallAppInfoProvider
    private var displayInfo: OaCallDisplayInfo? = null
    private var pipView: PipCallViewController? = null
    private var callReceiver: ScreenStateReceiver? = null
    /**
     * Lazy so that NotificationManagerCompat.from receives the service only when first used.
     */
    private val notificationManagerHolder = lazy { NotificationManagerCompat.from(this) }
    private val connectTrace = FirebasePerformance.getInstance().newTrace("voip_connect")

    /**
     * Returns false for a null timestamp. The default of Long.MIN_VALUE lets the first stored push
     * pass unless its own value is Long.MIN_VALUE, and a true result persists the new value so the
     * same push is not processed again.
     */
    private suspend fun savePushTimestampIfLatest(timestampMillis: Long?): Boolean {
        if (timestampMillis == null) return false
        val context = connectionStorage.context
        val dataStore = connectionStorage.dataStore(context)
        val earlierTimestampMillis = dataStore.getPreferenceData(CallSettingsStorage.PUSH_MESSAGE_TIMESTAMP_KEY, Long.MIN_VALUE)
        val isLatest = timestampMillis > earlierTimestampMillis
        if (isLatest) {
            // It is the latest push message. Save it to prevent process again.
            dataStore.setPreferenceData(CallSettingsStorage.PUSH_MESSAGE_TIMESTAMP_KEY, timestampMillis)
        }
        return isLatest
    }

    /**
     * Show call notification
     */
    private fun showCallNotification(
        displayInfo: OaCallDisplayInfo,
        pushType: CallPushType,
        notificationType: NotificationType
    ) {
        // The notification's when value is passed on to the update worker below.
        val notification = CallNotificationBuilder.buildCallNotification(
            this,
            displayInfo,
            pushType,
            notificationType.tag,
            null
        )
        val notificationHolder = notificationManagerHolder.value
        // Earlier notifications are cleared before the new one is posted under NOTIFICATION_ID.
        NotificationDisplayUtility.cancelOldNotifications(this, z2.o_2(this), null)
        NotificationDisplayUtility.postNotification(this, null, NOTIFICATION_ID, notification)

        // Hands the same display info, push type, tag and timestamp to
        // VoIpNotificationUpdateWorker for later updates.
        VoIpNotificationUpdateWorker.enqueueUpdate(this, displayInfo, pushType, notificationType.tag, notification.`when`)
    }

    private fun showPip() {
        // The old controller is released first. The result is null when there is no session or no
        // displayInfo, which leaves PIP hidden.
        pipView?.release()
        pipView = sessionManager.session?.let { session ->
            displayInfo?.let { displayInfo ->
                val mainIds = if (session.swapped) pipVideoSubIds else pipVideoMainIds
                val subIds = if (session.swapped) pipVideoMainIds else pipVideoSubIds
                val layout = when (session.callModel.mediaType) {
                    MediaType.AUDIO -> pipVoiceLayout
                    else -> pipVideoLayout
                }
                val width = resources.getDimensionPixelSize(layout.widthResId)
                val height = resources.getDimensionPixelSize(layout.heightResId)
                val layoutParams = ViewGroup.LayoutParams(width, height)
                // Inflated with no parent, so the size from the dimension resources is applied
                // through layoutParams set here.
                val view = LayoutInflater.from(this).inflate(layout.layoutResId, null)
                view.layoutParams = layoutParams
                PipCallViewController(this, view, mainIds, subIds, session, displayInfo, trackingEventLogSender)
            }
        }
    }

    /**
     * Start call session with given [pushMessage].
     */
    private suspend fun startCallSession(
        pushMessage: LorleVikCallPushMessageCustomParameters
    ) {
        // The session runs in the service's lifecycleScope, so its work is tied to the service
        // lifecycle.
        val session = sessionManager.startSession(
            this@LorleVikCallService,
            lifecycleScope,
            pushMessage.session,
            connectionStorage,
            applicationStringProvider
        )

        // Show notification depends on state.
        this@LorleVikCallService.repeatOnStarted {
            // Every state emission reposts the notification matching that state.
            session.state.collect { state ->
                val displayInfo = pushMessage.display
                when (state) {
                    is State.Incoming -> {
                        // Show CallActivity when the app is in the foreground, and always on Android 9.
                        val showCallActivity = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                                || Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                        if (showCallActivity) {
                            // Open [CallActivity] to handle call UI.
                            startActivity(CallActivity.IntentFactory.createIntent(this@LorleVikCallService, displayInfo))
                        }

                        // A silent call notification is used when CallActivity was opened, and a
                        // general one otherwise.
                        val notificationType = if (showCallActivity) NotificationType.CALL_SILENT else NotificationType.GENERAL
                        showCallNotification(displayInfo, CallPushType.INCOMING, notificationType)

                        connectTrace.stop()
                    }
                    is State.Ongoing -> {
                        // Same foreground test as for Incoming, but CallActivity is not opened.
                        val notificationType = when {
                            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> NotificationType.CALL_SILENT
                            else -> NotificationType.GENERAL
                        }
                        showCallNotification(displayInfo, CallPushType.ONGOING, notificationType)

                        // Register ScreenStateReceiver
                        val screenStateReceiver = ScreenStateReceiver(session)
                        ReceiverCompat.registerReceiverCompat(
                            this@LorleVikCallService,
                            screenStateReceiver,
                            ScreenStateReceiver.filter,
                            false
                        )
                        callReceiver = screenStateReceiver
                    }
                    is State.Ended -> {
                        // Unregisters the receiver, clears the field, then stops the service,
                        // which leads to onDestroy.
                        callReceiver?.let { unregisterReceiver(it) }
                        callReceiver = null
                        stopSelf()
                    }
                }
            }
        }

        this@LorleVikCallService.repeatOnStarted {
            // On a switch to video while PIP is shown, showPip rebuilds the overlay so the video
            // layout and ids replace the voice ones.
            session.callMode
                .filter { it == CallMode.VIDEO }
                .collect {
                    if (pipView != null) {
                        showPip()
                    }
                }
        }
    }

    override fun onDestroy() {
        // Removes the call notification and the foreground state, then drops any screen receiver
        // still registered.
        notificationManagerHolder.value.cancel(NOTIFICATION_ID)
        stopForeground(STOP_FOREGROUND_REMOVE)
        callReceiver?.let { unregisterReceiver(it) }
        callReceiver = null
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent matches neither action and falls through to push handling with a null
        // message, which stops the service.
        when (intent?.action) {
            ACTION_SHOW_PIP -> {
                showPip()
                return START_NOT_STICKY
            }
            ACTION_HIDE_PIP -> {
                pipView?.release()
                pipView = null
                return START_NOT_STICKY
            }
        }

        val pushMessage = intent?.let {
            when {
                // On API 33 and above the extra is read through CompatUtils; older versions use
                // the deprecated getParcelableExtra with the extra_call_message key.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> CompatUtils.getPushMessage(intent) as PushMessage?
                else -> {
                    it.getParcelableExtra<PushMessage>("extra_call_message")
                }
            }
        }

        // Launched because handlePushMessage suspends to read and write the stored timestamp.
        lifecycleScope.launch {
            handlePushMessage(this@LorleVikCallService, pushMessage)
        }

        // The service is not recreated after the system kills it, because a push is needed to
        // start a call.
        return START_NOT_STICKY
    }
}
