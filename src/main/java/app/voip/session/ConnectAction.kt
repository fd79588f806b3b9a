package app.voip.session

import com.linecorp.andromeda.core.session.constant.MediaType

/**
 * Connects the call session with the given media type.
 *
 * Returns false if a session key is already set. Otherwise this action sets up
 * the session key from [LorleVikCallSession.sessionInfo], reads the call settings
 * (e.g. high-quality video) from the call settings storage, and connects with them.
 */
class ConnectAction(
    private val session: LorleVikCallSession,
    private val mediaType: MediaType
) {
    suspend fun execute(): Boolean {
        // A non-empty key means this session already ran a connect, so connecting again is
        // refused.
        if (session.sessionKey != LorleVikCallSession.SessionKey.EMPTY) {
            return false
        }
        // The key is set before the suspending settings read, so a second call made meanwhile
        // returns false.
        session.sessionKey = LorleVikCallSession.SessionKey(
            session.sessionInfo.myID,
            session.sessionInfo.targetID
        )
        session.mediaType = mediaType
        val callSettings = session.callSettingsStorage.retrieveCallSettings()
        session.callSession().applySettings(callSettings)
        // A setting that was never stored counts as disabled.
        val shouldEnableHighQualityVideo = callSettings.shouldEnableHighQualityVideo ?: false
        val connectOptions = CallSessionConfigProvider(
            session.sessionInfo,
            session.stringProvider,
            shouldEnableHighQualityVideo
        )
        return session.callSession().connect(connectOptions)
    }
}
