/*
 * Runs an official-account call from a push message. onStartCommand either shows or hides a
 * picture-in-picture view, or reads a PushMessage from the intent and passes it to
 * handlePushMessage on the lifecycle scope. A push is accepted only when no call session exists
 * and its timestamp is newer than the stored one; SessionManager then creates a session. Two
 * collectors follow that session while the service is started: one on call state drives the
 * activity, notifications, screen receiver and shutdown, and one on connection state rebuilds the
 * PiP view. callDisplayInfo, pipController and fullScreenReceiver are shared by these paths, and
 * onDestroy releases the notification and receiver.
 */
package com.linecorp.lorlevik.voip

import app.analytics.AnalyticsLogger
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import callphase.CallPhase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.notification.VoIpNotificationUpdateWorker
import com.linecorp.lorlevik.voip.push.CallNotificationBuilder
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import extensions.getPreferenceNonNull
import extensions.registerReceiverCompat
import extensions.repeatOnStarted
import extensions.updatePreference
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLogger
import app.notification.NotificationChannelInfo
import app.notification.NotificationDisplayUtility
import voip.pip.PipCallViewController
import session.ApplicationStringProvider
import session.CallSession2
import session.SessionManager
import app.voip.ConnectingNotificationAction
import app.voip.ConnectionStorage
import app.voip.InjectingService
import app.voip.PipVideoViewIds
import app.voip.PipViewInflateParams

/**
 * Service that handles official account calls.
 */
class LorleVikCallService : InjectingService() {

    /**
     * Started when a push is accepted and stopped when an Incoming state is collected, so it spans
     * push handling up to the incoming-call state.
     */
    private val connectTrace: Trace = FirebasePerformance.getInstance().newTrace("voip_connect")

    /**
     * Created on first use; used for the full-screen permission check, cancelling old
     * notifications and the cancel in onDestroy.
     */
    private val helperLazy = lazy {
        NotificationManagerCompat.from(this)
    }

    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var connectionStorage: ConnectionStorage
    @Inject lateinit var trackingEventLogSender: AnalyticsLogger
    @Inject lateinit var applicationStringProvider: ApplicationStringProvider
    /**
     * Null while no PiP view is shown; the PiP action handlers and createPipView replace or clear
     * it.
     */
    private var pipController: PipCallViewController? = null
    /**
     * Non-null only from an Ongoing state until Ended or onDestroy unregisters it.
     */
    private var fullScreenReceiver: ScreenStateReceiver? = null
    /**
     * Display info from the last accepted push; createPipView builds nothing while it is null.
     */
    private var callDisplayInfo: OaCallDisplayInfo? = null

    /**
     * Returns without stopping the service when a session is already running, and stops it for a
     * missing or stale push.
     */
    private suspend fun handlePushMessage(pushMessage: PushMessage?) {
        // Ignore the push while a call session already exists
        if (sessionManager.callSession != null) {
            return
        }

        // Check incoming call push is newer than previous push
        if (!savePushTimestampIfLatest(pushMessage?.timestamp) || pushMessage == null) {
            stopSelf()
            return
        }

        // Throws IllegalArgumentException inside the launched coroutine when the custom parameters
        // cannot be parsed.
        val lorleVikPushMessage = requireNotNull(
            LorleVikCallPushMessageCustomParameters.parse(pushMessage.customParameters)
        )

        connectTrace.start()

        // Runs in its own coroutine so the connecting action does not delay session creation
        // below.
        lifecycleScope.launch {
            ConnectingNotificationAction
                .action(this@LorleVikCallService, lorleVikPushMessage.displayInfo)
        }

        startCallSession(lorleVikPushMessage)
        // Set only after startCallSession returns, so PiP requests before this point build no
        // controller.
        callDisplayInfo = lorleVikPushMessage.displayInfo

        // Log when the full-screen intent permission has been revoked
        if (!helperLazy.value.canUseFullScreenIntent()) {
            AppLogger.i("LATAND-2369 fullscreen intent permission is removed")
        }
    }

    /**
     * Save push timestamp when the push is latest
     *
     * @param timestamp push notification timestamp
     * @return true if saved
     */
    private suspend fun savePushTimestampIfLatest(timestamp: Long?): Boolean {
        // A missing timestamp is never treated as newest.
        if (timestamp == null) return false

        // Long.MIN_VALUE as default lets the very first push pass the comparison.
        val prevTimestamp = connectionStorage.dataStore(connectionStorage.context)
            .getPreferenceNonNull(ConnectionStorage.lastPushTimestampKey, Long.MIN_VALUE)

        // Strictly greater: with 1700 stored, a push stamped 1700 returns false and is dropped, as
        // is 1600; 1800 is saved and accepted.
        return if (timestamp > prevTimestamp) {
            connectionStorage.dataStore(connectionStorage.context)
                .updatePreference(ConnectionStorage.lastPushTimestampKey, timestamp)
            true
        } else {
            false
        }
    }

    /**
     * Show push notification for Call
     *
     * @param callDisplayInfo Call Display Information
     * @param callPhase       Incoming / Ongoing
     * @param channelInfo     Notification channel
     */
    private fun showCallNotification(
        callDisplayInfo: OaCallDisplayInfo,
        callPhase: CallPhase,
        channelInfo: NotificationChannelInfo
    ) {
        val notification = CallNotificationBuilder.buildCallNotification(
            this, callDisplayInfo, callPhase, channelInfo.channelId, null
        )

        // Older notifications are cleared before the new one is posted under the id that onDestroy
        // also cancels.
        NotificationDisplayUtility.cancelOldNotifications(
            this, helperLazy.value, null
        )

        NotificationDisplayUtility.postNotification(
            this, null, 110000, notification
        )

        // The notification's own when value is handed to the worker along with the phase and
        // channel.
        VoIpNotificationUpdateWorker.enqueue(
            this, callDisplayInfo, callPhase, channelInfo.channelId, notification.`when`
        )
    }

    /**
     * Tears down any existing controller first, so at most one PiP controller is alive after each
     * call.
     */
    private fun createPipView() {
        pipController?.let {
            it.onDestroy(it.lifecycleService)
            it.lifecycleService.lifecycle.removeObserver(it)
        }

        val pipInfo = callDisplayInfo
        val session = sessionManager.callSession

        // Yields null when display info or a session is missing, which also leaves PiP hidden.
        pipController = if (pipInfo != null && session != null) {
            val isVideoCall = session.isVideoCall
            // Video calls put the sub view IDs first and main second; voice calls use the reverse
            // order.
            val firstPipViewIds = if (isVideoCall) subPipViewIds else mainPipViewIds
            val secondPipViewIds = if (isVideoCall) mainPipViewIds else subPipViewIds

            // Audio media uses the voice layout; every other media type uses the video layout.
            val pipViewInfo = session.callInfo().mediaType.let {
                if (it == MediaType.AUDIO) pipVoiceLayout else pipVideoLayout
            }

            val width = resources.getDimensionPixelSize(pipViewInfo.widthResId)
            val height = resources.getDimensionPixelSize(pipViewInfo.heightResId)

            // Inflated without a parent, so width and height from the dimension resources are
            // applied as explicit layout params.
            val pipView = LayoutInflater.from(this).inflate(pipViewInfo.layoutResId, null).apply {
                layoutParams = ViewGroup.LayoutParams(width, height)
            }

            PipCallViewController(
                this, pipView, firstPipViewIds, secondPipViewIds,
                session, pipInfo, trackingEventLogSender
            )
        } else {
            null
        }
    }

    private suspend fun startCallSession(
        lorleVikPushMessage: LorleVikCallPushMessageCustomParameters
    ) {
        val callSession = sessionManager.createSession(
            this@LorleVikCallService, lifecycleScope,
            lorleVikPushMessage.sessionInfo, connectionStorage,
            applicationStringProvider
        )

        // Show call notifications according to the call state
        repeatOnStarted {
            callSession.stateFlow.collect {
                when (it) {
                    is CallSession2.CallState.Incoming -> {
                        val callDisplayInfo = lorleVikPushMessage.displayInfo
                        // True when the app process is at least STARTED, or on API 28 and below
                        // regardless of foreground. Example: API 33 in the background gives false,
                        // so no activity starts and the GENERAL channel is used.
                        val isAcceptableState =
                            ProcessLifecycleOwner.get().lifecycle.currentState
                                .isAtLeast(Lifecycle.State.STARTED) ||
                                Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

                        if (isAcceptableState) {
                            startActivity(CallActivity.createIntent(this@LorleVikCallService, callDisplayInfo))
                        }

                        // The silent channel is used when the call screen was launched; otherwise
                        // the general channel alerts the user.
                        val channelInfo = if (isAcceptableState) {
                            NotificationChannelInfo.CALL_SILENT
                        } else {
                            NotificationChannelInfo.GENERAL
                        }
                        showCallNotification(callDisplayInfo, CallPhase.INCOMING, channelInfo)
                        connectTrace.stop()
                    }
                    is CallSession2.CallState.Ongoing -> {
                        val callDisplayInfo = lorleVikPushMessage.displayInfo

                        // Unlike Incoming, there is no API-level exception here; only process
                        // foreground state picks the channel.
                        val channelInfo = if (
                            ProcessLifecycleOwner.get().lifecycle.currentState
                                .isAtLeast(Lifecycle.State.STARTED)
                        ) {
                            NotificationChannelInfo.CALL_SILENT
                        } else {
                            NotificationChannelInfo.GENERAL
                        }
                        showCallNotification(callDisplayInfo, CallPhase.ONGOING, channelInfo)

                        // Listens for screen state changes on this session; the field keeps it for
                        // unregistering.
                        ScreenStateReceiver(callSession).also { receiver ->
                            this@LorleVikCallService.registerReceiverCompat(
                                receiver, ScreenStateReceiver.screenStateFilter, false
                            )
                            fullScreenReceiver = receiver
                        }
                    }
                    is CallSession2.CallState.Ended -> {
                        // Unregistered and cleared here so onDestroy does not unregister it a
                        // second time.
                        fullScreenReceiver?.let { unregisterReceiver(it) }
                        fullScreenReceiver = null
                        stopSelf()
                    }
                }
            }
        }

        // Recreate the pip view when the connection state changes
        repeatOnStarted {
            // Rebuilds only while a PiP view is shown, so connection changes never open PiP by
            // themselves.
            callSession.connectionState.collect {
                if (pipController != null) {
                    createPipView()
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancels the call notification posted by showCallNotification under the same id and null
        // tag.
        helperLazy.value.cancel(null, 110000)
        stopForeground(STOP_FOREGROUND_REMOVE)

        fullScreenReceiver?.let {
            unregisterReceiver(it)
        }
        fullScreenReceiver = null

        super.onDestroy()
    }

    /**
     * PiP actions return early; any other intent, including a null one, is treated as a call push.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        when (intent?.action) {
            "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP" -> {
                createPipView()
                return START_NOT_STICKY
            }
            "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP" -> {
                // Same teardown as in createPipView, followed by clearing the reference.
                pipController?.let {
                    it.onDestroy(it.lifecycleService)
                    it.lifecycleService.lifecycle.removeObserver(it)
                }
                pipController = null
                return START_NOT_STICKY
            }
        }

        // API 33 and above use the typed overload; older versions use the deprecated untyped one.
        val pushMessage: PushMessage? = intent?.let {
            @Suppress("DEPRECATION")
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("extra_call_message")
            } else {
                it.getParcelableExtra("extra_call_message", PushMessage::class.java)
            }
        }

        // Launched because push handling suspends on the DataStore read and write.
        lifecycleScope.launch {
            handlePushMessage(pushMessage)
        }

        // Not sticky, so the system does not restart the service with a null intent after killing
        // it.
        return START_NOT_STICKY
    }

    companion object {

        /**
         * View IDs for the two video surfaces; createPipView swaps their order between video and
         * voice calls.
         */
        val subPipViewIds = PipVideoViewIds(
            R.id.pip_video_sub_texture_view,
            R.id.pip_video_sub_background,
            R.id.pip_video_sub_state_group
        )

        val mainPipViewIds = PipVideoViewIds(
            R.id.pip_video_main_texture_view,
            R.id.pip_video_main_background,
            R.id.pip_video_main_state_group
        )

        /**
         * Layout and size resources for video-call PiP; pipVoiceLayout below holds the same for
         * audio calls.
         */
        val pipVideoLayout = PipViewInflateParams(
            R.layout.pip_video_item,
            R.dimen.pip_video_container_width,
            R.dimen.pip_video_container_height
        )
        val pipVoiceLayout = PipViewInflateParams(
            R.layout.pip_voice_item,
            R.dimen.pip_voice_container_width,
            R.dimen.pip_voice_container_height
        )
    }
}
