package app.voip.session

import android.content.Context
import app.voip.CallSessionService
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.voip.CallSettingsStorage
import com.linecorp.lorlevik.voip.push.OaCallSessionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates a new [LorleVikCallSession], disconnecting any previous one, and
 * connects it for audio on the main dispatcher.
 */
class CallSessionStarter(
    private val callApiClient: CallSessionService
) {
    /** The last-created session. */
    var session: LorleVikCallSession? = null
        /**
         * Only startSession and release change it.
         */
        private set

    suspend fun startSession(
        context: Context,
        serviceScope: CoroutineScope,
        sessionParam: OaCallSessionInfo,
        settingsStorage: CallSettingsStorage,
        applicationStringProvider: LorleVikCallAppInfoProvider
    ): LorleVikCallSession {
        // Disconnect previous session if any
        session?.disconnect(false)
        // The old session is disconnected before this one is built, so they never overlap.
        val s = LorleVikCallSession(
            context = context,
            serviceScope = serviceScope,
            onFinished = ::release,
            sessionInfo = sessionParam,
            callSettingsStorage = settingsStorage,
            stringProvider = applicationStringProvider,
            callSessionService = callApiClient
        )
        // Published before connecting, so it stays set even when connect returns false.
        session = s
        // Connect's boolean result is ignored here.
        withContext(Dispatchers.Main) { ConnectAction(s, MediaType.AUDIO).execute() }
        return s
    }

    /** Clears the current session if it is the finished one. */
    private fun release(session: LorleVikCallSession) {
        // Identity check: a stale session finishing late must not clear a newer one.
        if (this.session === session) {
            this.session = null
        }
    }
}
