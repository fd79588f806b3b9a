/*
 * Turns an incoming call push into a running call session, drives the call notification and call
 * screen from that session's state, and shows or hides a picture-in-picture view on request. A
 * push intent is checked in a coroutine. If a session already exists the push is ignored. If it
 * carries no timestamp or one no newer than the stored one, the service stops. Otherwise the
 * service goes foreground with a connecting notification, creates the session and observes its
 * state. ConnectingState shows the incoming UI, ConnectedState switches to the ongoing
 * notification and registers a screen-state receiver, and ReleasedState unregisters it and stops
 * the service.
 */
package com.linecorp.lorlevik.voip

import app.analytics.LorleVikAnalytics
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import voip.notification.OaCallNotificationController
import com.google.firebase.perf.metrics.Trace
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.util.observeNonNull
import com.linecorp.lorlevik.voip.pip.PipCallViewController
import com.linecorp.lorlevik.voip.push.CallState2
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import com.linecorp.lorlevik.voip.push.OaCallPushMessageCustomParameters
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.notification.NotificationDisplayUtility
import perf.PerfMonitor
import app.voipcall.CallSession2
import app.voipcall.CallSession2.CallState
import app.voipcall.CallSession2.CallState.ConnectedState
import app.voipcall.CallSession2.CallState.ConnectingState
import app.voipcall.CallSession2.CallState.ReleasedState
import app.voipcall.CallSession2.CallType
import app.voipcall.OaCallStringProvider
import app.voipcall.SessionManager

/**
 * Coroutines run in lifecycleScope and LiveData is observed with the service as owner, so launched
 * work and observers are bound to this service's lifecycle.
 */
class OaCallService : HiltCallServiceBase() {
    @Inject
    lateinit var oaSessionManager: SessionManager

    @Inject
    lateinit var oaCallConnectionStorage: CallConnectionStorage

    @Inject
    lateinit var trackingEventLogSender: LorleVikAnalytics

    @Inject
    lateinit var callApplicationStringProvider: OaCallStringProvider

    /**
     * Lazy because the service has no usable Context while its properties are being initialised.
     */
    private val notificationManagerCompat by lazy {
        NotificationManagerCompat.from(this)
    }
    /**
     * Non-null only while a PiP view is shown; the call-type observer also uses this as its "PiP
     * visible" flag.
     */
    private var pipCallViewController: PipCallViewController? = null
    /**
     * Set when the call connects and cleared on release or destroy, so unregisterReceiver is
     * called at most once per registration.
     */
    private var callActionReceiver: ScreenStateReceiver? = null
    /**
     * Assigned only after the call session is created, so createPipCallViewController returns null
     * until then.
     */
    private var callDisplayInfo: OaCallDisplayInfo? = null
    /**
     * Started when a push is accepted and stopped once the incoming UI is shown, so it measures
     * push-to-incoming time.
     */
    private val connectTrace: Trace = PerfMonitor.getInstance().newTrace("voip_connect")

    /**
     * Removes the call notification and leaves the foreground state before the base teardown, so
     * no call notification outlives the service.
     */
    override fun onDestroy() {
        notificationManagerCompat.cancel(NOTIFICATION_ID)
        stopForeground(true)
        unregisterCallActionReceiver()
        super.onDestroy()
    }

    /**
     * A null intent or an unknown action falls into the push branch; a null message then fails the
     * timestamp check and stops the service, unless a call is already active.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        when (intent?.action) {
            ACTION_SHOW_PIP -> showPipView()
            ACTION_HIDE_PIP -> {
                pipCallViewController?.release()
                pipCallViewController = null
            }

            else -> {
                val pushMessage: PushMessage? = intent?.getParcelableExtra(EXTRA_CALL_MESSAGE)
                // Runs in a coroutine because the timestamp storage calls suspend.
                lifecycleScope.launch {
                    handlePushMessage(pushMessage)
                }
            }
        }

        // The service is not restarted with a null intent after the process is killed.
        return START_NOT_STICKY
    }

    private suspend fun handlePushMessage(pushMessage: PushMessage?) {
        // While a session exists, a new push is dropped without stopping the service, so the
        // current call keeps its service.
        if (hasActiveCall()) return

        // The stored timestamp is updated before the JSON is parsed, so a push whose JSON fails
        // requireNotNull still counts as seen. For example, with 1000 stored, a push at 1000 stops
        // the service and a push at 1500 proceeds.
        if (savePushTimestampIfLatest(pushMessage?.timestampMillis) && pushMessage != null) {
            val callPushMessageParameters = requireNotNull(
                OaCallPushMessageCustomParameters.fromJson(pushMessage.pushMessageCustomJsonString)
            )
            connectTrace.start()
            showConnectingNotification(callPushMessageParameters.display)
            startCallSession(callPushMessageParameters)
            // Set only after startCallSession returns; a PiP request arriving earlier gets no
            // controller.
            callDisplayInfo = callPushMessageParameters.display
        } else {
            stopSelf()
        }
    }

    private fun hasActiveCall(): Boolean {
        return oaSessionManager.currentSession() != null
    }

    private fun unregisterCallActionReceiver() {
        callActionReceiver?.let { unregisterReceiver(it) }
        callActionReceiver = null
    }

    /**
     * Returns true only for a strictly newer timestamp; a null timestamp returns false and leaves
     * storage untouched.
     */
    private suspend fun savePushTimestampIfLatest(pushMessageTimestampMillis: Long?): Boolean {
        val timestampMillis = pushMessageTimestampMillis ?: return false
        val currentTimestampMillis = oaCallConnectionStorage.retrievePushMessageTimestampMillis()
        val isLatest = timestampMillis > currentTimestampMillis

        if (isLatest) {
            oaCallConnectionStorage.savePushMessageTimestampMillis(timestampMillis)
        }

        return isLatest
    }

    /**
     * Callers pass whether the call screen is shown directly, so true selects the silent call
     * channel and false the general one.
     */
    private fun notificationTypeFor(isSilent: Boolean) =
        if (isSilent) ChannelSpec.CALL_SILENT
        else ChannelSpec.GENERAL

    /**
     * True when the app process is at least STARTED, or on API 28 and below, where starting an
     * activity from the background is not restricted.
     */
    private fun shouldShowCallActivityDirectly() =
        isLifecycleStarted() || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P

    private fun showConnectingNotification(callDisplayInfo: OaCallDisplayInfo) {
        lifecycleScope.launch {
            val notificationType = notificationTypeFor(shouldShowCallActivityDirectly())
            val notification = OaCallNotificationController.create(
                this@OaCallService,
                callDisplayInfo,
                CallState2.CONNECTING,
                notificationType.id
            )
            // Promotes the service to the foreground with the connecting notification under the
            // same id that later notifications replace.
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    private fun showIncomingNotificationAndScreen(callDisplayInfo: OaCallDisplayInfo) {
        // Decided once, so the activity launch and the channel choice agree.
        val showCallActivityDirectly = shouldShowCallActivityDirectly()
        // The activity is started synchronously, before the notification coroutine runs.
        if (showCallActivityDirectly) startCallActivity(callDisplayInfo)
        lifecycleScope.launch {
            val notificationType = notificationTypeFor(showCallActivityDirectly)
            showNotification(callDisplayInfo, CallState2.INCOMING, notificationType)
        }
        connectTrace.stop()
    }

    private suspend fun showNotification(
        callDisplayInfo: OaCallDisplayInfo,
        callState: CallState2,
        notificationType: ChannelSpec
    ) {
        val notification = OaCallNotificationController.create(
            this,
            callDisplayInfo,
            callState,
            notificationType.id
        )
        // Other notifications are cleared before this one is posted under NOTIFICATION_ID.
        NotificationDisplayUtility.cancelOldNotifications(
            this,
            notificationManagerCompat,
            null
        )
        notificationManagerCompat.notify(NOTIFICATION_ID, notification)
    }

    /**
     * The channel follows whether the app process is in the foreground when the call connects.
     */
    private fun showOngoingNotification(callDisplayInfo: OaCallDisplayInfo) {
        lifecycleScope.launch {
            val notificationType = notificationTypeFor(isLifecycleStarted())
            showNotification(callDisplayInfo, CallState2.ONGOING, notificationType)
        }
    }

    private fun showPipView() {
        // The old controller is released before it is replaced; if creation returns null, the PiP
        // stays hidden.
        pipCallViewController?.release()
        pipCallViewController = createPipCallViewController()
    }

    private fun startCallActivity(callDisplayInfo: OaCallDisplayInfo) {
        startActivity(CallActivity.createIntent(this, callDisplayInfo))
    }

    private suspend fun startCallSession(callParams: OaCallPushMessageCustomParameters) {
        val callSession = oaSessionManager.createCallSession(
            this,
            lifecycleScope,
            callParams.session,
            oaCallConnectionStorage,
            callApplicationStringProvider
        )

        // Every state emission is routed through dispatchCallAction for as long as the service
        // lifecycle lasts.
        callSession.stateLiveData.observeNonNull(this) { callState ->
            dispatchCallAction(callState, callParams, callSession)
        }

        callSession.callTypeLiveData.observeNonNull(this) { callType ->
            // Refresh an already visible PiP so it switches to the video layout.
            val isPipShown = pipCallViewController != null
            if (callType == CallType.VIDEO && isPipShown) {
                showPipView()
            }
        }
    }

    private fun dispatchCallAction(
        callState: CallState,
        callParams: OaCallPushMessageCustomParameters,
        callSession: CallSession2
    ) {
        when (callState) {
            is ConnectingState -> showIncomingNotificationAndScreen(callParams.display)
            is ConnectedState -> {
                showOngoingNotification(callParams.display)
                callActionReceiver = ScreenStateReceiver.create(this, callSession)
            }
            is ReleasedState -> {
                unregisterCallActionReceiver()
                stopSelf()
            }
        }
    }

    /**
     * Returns null if there is no current session or no display info yet. With preview enabled,
     * the sub view ids become the active video area and the main ids the small one; otherwise the
     * roles are reversed.
     */
    private fun createPipCallViewController(): PipCallViewController? {
        val session = oaSessionManager.currentSession() ?: return null
        val callDisplayInfo = callDisplayInfo ?: return null
        val isPreviewEnabled = session.isPreviewEnabled()
        val activeVideoPipViewIds =
            if (isPreviewEnabled) SUB_PIP_VIEW_IDS else MAIN_PIP_VIEW_IDS
        val smallVideoPipViewIds =
            if (isPreviewEnabled) MAIN_PIP_VIEW_IDS else SUB_PIP_VIEW_IDS

        return PipCallViewController(
            callActivity = this,
            pipContainerView = createPipContainerView(session),
            activeVideoPipViewIds,
            smallVideoPipViewIds,
            session,
            callDisplayInfo,
            trackingEventLogSender
        )
    }

    /**
     * The width and height come from dimension resources in pixels; the layout is inflated without
     * a parent, so its layout params are set explicitly.
     */
    private fun createPipContainerView(callSession: CallSession2): View {
        val containerParams = selectContainerParams(callSession)
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            this@OaCallService.resources.getDimensionPixelSize(containerParams.widthResId),
            this@OaCallService.resources.getDimensionPixelSize(containerParams.heightResId)
        )
        val view: View = LayoutInflater.from(this).inflate(containerParams.layoutResId, null)
        view.layoutParams = layoutParams
        return view
    }

    /**
     * AUDIO selects the voice layout; any other media type selects the video layout.
     */
    private fun selectContainerParams(callSession: CallSession2): PipContainerParams =
        when (callSession.createUiState().mediaType) {
            MediaType.AUDIO -> VOICE_PIP_CONTAINER_PARAMS
            else -> VIDEO_PIP_CONTAINER_PARAMS
        }

    companion object {
        private const val ACTION_SHOW_PIP = "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP"
        private const val ACTION_HIDE_PIP = "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP"
        private const val EXTRA_CALL_MESSAGE = "extra_call_message"
        /**
         * Shared by the connecting, incoming and ongoing notifications, so each one replaces the
         * previous one.
         */
        private const val NOTIFICATION_ID = 110000

        /**
         * Reflects the whole app process rather than this service.
         */
        private fun isLifecycleStarted(): Boolean =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

        /**
         * Sets no action, so onStartCommand treats the intent as a call push.
         */
        fun createCallIntent(context: Context, pushMessage: PushMessage): Intent =
            Intent(context, OaCallService::class.java).apply {
                putExtra(EXTRA_CALL_MESSAGE, pushMessage)
            }

        fun createPipIntent(context: Context, showPip: Boolean): Intent =
            Intent(context, OaCallService::class.java).apply {
                action = if (showPip) ACTION_SHOW_PIP else ACTION_HIDE_PIP
            }

        /**
         * View ids for one of the two video areas in the PiP layout; the main set below is the
         * other.
         */
        private val SUB_PIP_VIEW_IDS = PipViewIds(
            surfaceId = R.id.pip_video_sub_texture_view,
            backgroundId = R.id.pip_video_sub_background,
            stateGroupId = R.id.pip_video_sub_state_group,
        )
        private val MAIN_PIP_VIEW_IDS = PipViewIds(
            surfaceId = R.id.pip_video_main_texture_view,
            backgroundId = R.id.pip_video_main_background,
            stateGroupId = R.id.pip_video_main_state_group,
        )
        /**
         * Layout and size resources used when the call's media type is anything but AUDIO.
         */
        private val VIDEO_PIP_CONTAINER_PARAMS = PipContainerParams(
            layoutResId = R.layout.pip_video_item,
            widthResId = R.dimen.pip_video_container_width,
            heightResId = R.dimen.pip_video_container_height
        )
        private val VOICE_PIP_CONTAINER_PARAMS = PipContainerParams(
            layoutResId = R.layout.pip_voice_item,
            widthResId = R.dimen.pip_voice_container_width,
            heightResId = R.dimen.pip_voice_container_height
        )
    }
}
