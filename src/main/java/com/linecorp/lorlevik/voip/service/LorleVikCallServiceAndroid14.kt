/*
 * Starts an incoming call from a push message carried in the start intent: the JSON is parsed with
 * Gson and the rest runs in a coroutine on the service's lifecycleScope. connectCall drops the
 * push if a session already exists or if its timestamp is not newer than the last one stored, then
 * shows a connecting notification and starts the session. The last accepted push timestamp lives
 * in the CallSettingsStorage data store across service starts, so each timestamp can open a call
 * at most once. Once the session exists, StartCallSessionCoroutine is run through repeatOnStarted
 * with the parsed parameters.
 */
package com.linecorp.lorlevik.voip.service

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.voip.session.CallSessionStarter
import app.voip.session.LorleVikCallAppInfoProvider
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.voip.CallSettingsStorage
import com.linecorp.lorlevik.voip.VoipNotificationHelper
import com.linecorp.lorlevik.voip.push.CallPushType
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters
import app.util4.getPreferenceData
import app.util4.repeatOnStarted
import app.util4.setPreferenceData
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.AppLog
import com.linecorp.lorlevik.notification.NotificationChannels.ChannelSpec
import app.voip.service.CallServiceAndroid14Base

@TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) // API 34 / Android 14
class LorleVikCallServiceAndroid14 : CallServiceAndroid14Base() {
    @Inject
    lateinit var sessionManager: CallSessionStarter
    @Inject
    lateinit var connectionStorage: CallSettingsStorage
    @Inject
    lateinit var applicationStringProvider: LorleVikCallAppInfoProvider

    /**
     * Started once a push is accepted, just before the connecting notification is shown.
     */
    private val connectTrace = FirebasePerformance.getInstance().newTrace("voip_connect")

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A missing extra or malformed JSON ends the start without touching the session; Gson also
        // returns null for empty input, which the elvis below catches.
        val pushMessageJson = intent?.getStringExtra("PARAM_KEY_PUSH_MESSAGE") ?: return START_NOT_STICKY
        val pushMessage = try {
            Gson().fromJson(pushMessageJson, PushMessage::class.java)
        } catch (e: JsonSyntaxException) {
            null
        } ?: return START_NOT_STICKY
        // connectCall suspends on data store reads and writes, so it runs in a coroutine rather
        // than inline.
        lifecycleScope.launch {
            connectCall(pushMessage)
        }
        return START_NOT_STICKY
    }

    /**
     * Connects the call for the given push message, then checks whether
     * full-screen intents are still allowed.
     */
    private suspend fun connectCall(
        pushMessage: PushMessage,
    ) {
        // Session is already created.
        if (sessionManager.session != null) {
            return
        }

        val pushMessageTimestamp = pushMessage.timestampMillis
        // isStartTimeExpired returns true only for a push newer than the stored one, so a false
        // result, which also covers a null timestamp, drops the message.
        if (!isStartTimeExpired(pushMessageTimestamp)) {
            return
        }

        // The timestamp is already stored by this point, so if parsing yields null and this
        // throws, a redelivery of the same push is dropped as well.
        val param = requireNotNull(
            LorleVikCallPushMessageCustomParameters.Companion.parse(pushMessage.pushMessageCustomJsonString)
        )
        connectTrace.start()

        // When the app process is at least STARTED the call goes to the silent call channel; in
        // the background it uses the general channel.
        val notificationType = if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ChannelSpec.CALL_SILENT
        } else ChannelSpec.GENERAL

        VoipNotificationHelper.showCallNotification(
            this,
            param.display,
            CallPushType.CONNECTING,
            notificationType,
        )
        initCallSession(param)
        // The check only logs; the call proceeds either way.
        if (!NotificationManagerCompat.from(this).canUseFullScreenIntent()) {
            AppLog.logger.i("LATAND-2369 fullscreen intent permission is removed")
        }
    }

    private suspend fun isStartTimeExpired(
        pushMessageTimestamp: Long?,
    ): Boolean {
        // The stored value defaults to Long.MIN_VALUE, so the first push with a timestamp is
        // accepted. Example: with 1500 stored, a push at 1500 returns false, while a push at 2000
        // stores 2000 and returns true.
        if (pushMessageTimestamp == null) return false
        val timestamp = connectionStorage.dataStore(connectionStorage.context).getPreferenceData(
            CallSettingsStorage.PUSH_MESSAGE_TIMESTAMP_KEY,
            Long.MIN_VALUE,
        )
        if (pushMessageTimestamp > timestamp) {
            connectionStorage.dataStore(connectionStorage.context).setPreferenceData(
                CallSettingsStorage.PUSH_MESSAGE_TIMESTAMP_KEY,
                pushMessageTimestamp,
            )
            return true
        }
        return false
    }

    private suspend fun initCallSession(param: LorleVikCallPushMessageCustomParameters) {
        // The session runs in this service's lifecycleScope and shares the settings storage used
        // for the timestamp check.
        val callSession = sessionManager.startSession(
            context = this,
            serviceScope = lifecycleScope,
            sessionParam = param.session,
            settingsStorage = connectionStorage,
            applicationStringProvider = applicationStringProvider,
        )
        repeatOnStarted {
            StartCallSessionCoroutine(
                callSession = callSession,
                service = this@LorleVikCallServiceAndroid14,
                parameters = param,
            ).invoke()
        }
    }

    companion object
}
