/*
 * Keeps the call in the foreground with a microphone-type service while a session exists, posting
 * the notification held by VoipNotificationHelper under ID 110000. If there is no session or no
 * notification, the start returns without going to the foreground. The service watches the
 * session's events for Closed, and each such event cancels the notification, stops this service,
 * and stops the PiP service if its intent is set.
 */
package com.linecorp.lorlevik.voip.service

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat
import app.voip.session.CallSessionStarter
import app.voip.session.LorleVikCallSession
import com.linecorp.lorlevik.voip.VoipNotificationHelper
import com.linecorp.lorlevik.voip.pip.PipService
import app.util4.repeatOnStarted
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import app.voip.service.OngoingCallNotificationServiceBase

@TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) // API 34 / Android 14
class LorleVikOngoingCallNotificationService : OngoingCallNotificationServiceBase() {
    @Inject
    lateinit var sessionManager: CallSessionStarter

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val session = sessionManager.session ?: return START_NOT_STICKY
        val notification = VoipNotificationHelper.notification ?: return START_NOT_STICKY
        ServiceCompat.startForeground(
            this,
            110000,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
        )
        repeatOnStarted {
            session.events
                .filterIsInstance(LorleVikCallSession.Event.Closed::class)
                .collect(NotificationStopCollector(this))
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // STOP_FOREGROUND_REMOVE also takes the notification down when the service is destroyed by
        // a path other than the Closed collector.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    private class NotificationStopCollector(
        private val service: LorleVikOngoingCallNotificationService,
    ) : FlowCollector<LorleVikCallSession.Event.Closed> {
        override suspend fun emit(value: LorleVikCallSession.Event.Closed) {
            // Uses the same ID passed to startForeground, so the posted call notification is the
            // one cancelled.
            NotificationManagerCompat.from(service).cancel(110000)
            val stopIntent = Intent(service, LorleVikOngoingCallNotificationService::class.java)
            service.stopService(stopIntent)
            // PipService sets no pipIntent itself; if nothing has assigned one, the PiP service is
            // left running.
            PipService.pipIntent?.let { service.stopService(it) }
            service.stopSelf()
        }
    }

    companion object
}
