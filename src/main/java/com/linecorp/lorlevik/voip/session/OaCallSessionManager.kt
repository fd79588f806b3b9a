package com.linecorp.lorlevik.voip.session

import android.content.Context
import androidx.lifecycle.l_2
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.api.CallApiClient
import com.linecorp.lorlevik.voip.OaCallConnectionStorage
import com.linecorp.lorlevik.voip.push.OaCallSessionInfo

/**
 * Holds at most one session at a time. Creating a new one releases the previous one first.
 */
class OaCallSessionManager(private val callApiClient: CallApiClient) {

    private var releaseSession: OaCallSession? = null

    val currentSession: OaCallSession?
        get() = releaseSession

    /**
     * Clears only if the ending session is still the current one. A late end callback from an
     * earlier, replaced session then cannot drop the newer session.
     */
    private fun clearIfCurrent(session: OaCallSession) {
        if (releaseSession == session) {
            releaseSession = null
        }
    }

    suspend fun createConnectedOaCallSession(
        context: Context,
        processLifecycleOwner: l_2,
        callSessionInfo: OaCallSessionInfo,
        connectionStorage: OaCallConnectionStorage,
        applicationStringProvider: ApplicationStringProvider,
    ): OaCallSession {
        val previousSession = releaseSession
        
        // The old session is released before the new one is built, so two sessions never run at
        // once.
        previousSession?.let {
            it.release()
        }

        return OaCallSession(
            context = context,
            processLifecycleOwner = processLifecycleOwner,
            callEndListener = this::clearIfCurrent,
            callSessionInfo = callSessionInfo,
            connectionStorage = connectionStorage,
            applicationStringProvider = applicationStringProvider,
            callApiClient = callApiClient,
        ).also {
            // Assigned before connect(), so currentSession already returns this session while it
            // connects.
            releaseSession = it
            // Media type is always audio.
            it.connect(MediaType.AUDIO)
        }
    }
}
