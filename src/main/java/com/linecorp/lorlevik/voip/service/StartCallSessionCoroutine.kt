/*
 * Collecting the session's state flow drives the call UI: each state goes to CallStateCollector,
 * which shows the call notification, may start CallActivity, and on Ended cancels a notification
 * and stops both services. The foreground check is read fresh on every emission. It picks the
 * notification channel and, for incoming calls, whether the call screen is launched. The collector
 * keeps one value across emissions, the screen receiver, which is created on Ongoing and
 * unregistered on Ended.
 */
package com.linecorp.lorlevik.voip.service

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec
import app.voip.session.LorleVikCallSession
import app.voip.session.LorleVikCallSession.State
import com.linecorp.lorlevik.voip.ScreenStateReceiver
import com.linecorp.lorlevik.voip.VoipNotificationHelper
import com.linecorp.lorlevik.voip.push.CallPushType
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import kotlinx.coroutines.flow.FlowCollector
import app.util4.ReceiverCompat

// Follows the call session state and keeps the call notification and services in sync with it.
class StartCallSessionCoroutine(
    private val callSession: LorleVikCallSession,
    private val service: LorleVikCallServiceAndroid14,
    private val parameters: LorleVikCallPushMessageCustomParameters,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // collect suspends until the flow completes or the coroutine is cancelled; each invoke
        // builds a new collector, so the receiver field is never shared between runs.
        callSession.state.collect(CallStateCollector(service, parameters))
    }

    class CallStateCollector(
        private val service: LorleVikCallServiceAndroid14,
        private val parameters: LorleVikCallPushMessageCustomParameters,
    ) : FlowCollector<State> {
        /**
         * Stays null until an Ongoing state arrives while the session manager has a session; if
         * the session is null, emit returns early and a later Ongoing emission tries again.
         */
        private var screenStateReceiver: ScreenStateReceiver? = null

        override suspend fun emit(value: State) {
            val isForeground = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            if (value is State.Ongoing) {
                VoipNotificationHelper.showCallNotification(
                    service,
                    parameters.display,
                    CallPushType.ONGOING,
                    if (isForeground) ChannelSpec.CALL_SILENT else ChannelSpec.GENERAL,
                )
                // Turns the camera off while the screen is off; registered once, unregistered when the call ends.
                screenStateReceiver = screenStateReceiver ?: ScreenStateReceiver(service.sessionManager.session ?: return)
                    .also { ReceiverCompat.registerReceiverCompat(service, it, ScreenStateReceiver.filter, false) }
            } else if (value is State.Incoming) {
                // Older Android versions may open the call screen directly from the background.
                val mustShowCallScreen = isForeground || Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                // For example, in the background on API 28 the screen is started and the
                // notification uses CALL_SILENT; on API 34 in the background no screen is started
                // and GENERAL is used.
                if (mustShowCallScreen) {
                    service.startActivity(CallActivity.IntentFactory.createIntent(service, parameters.display))
                }
                VoipNotificationHelper.showCallNotification(
                    service,
                    parameters.display,
                    CallPushType.INCOMING,
                    if (mustShowCallScreen) ChannelSpec.CALL_SILENT else ChannelSpec.GENERAL,
                )
                VoipNotificationHelper.trace.stop()
            } else if (value is State.Ended) {
                // Only a receiver registered by an earlier Ongoing emission is unregistered here.
                screenStateReceiver?.let { service.unregisterReceiver(it) }
                NotificationManagerCompat.from(service).cancel(
                    /* tag = */ null,
                    /* id = */ 110000
                )
                service.stopService(Intent(service, LorleVikOngoingCallNotificationService::class.java))
                service.stopService(Intent(service, LorleVikCallServiceAndroid14::class.java))
            }
        }
    }
}
