package app.voip.session

import app.util4.ApiCallRunner
import app.voip.startCallSession

/**
 * Notifies that the Hubble session is connected.
 *
 * Emits [LorleVikCallSession.CallState2.PEER_CAMERA] to the pause events and then
 * starts the call session through the call API client.
 */
class NotifyHubbleConnectedAction(
    private val session: LorleVikCallSession
) {
    suspend fun execute() {
        // Emitted before the start request, so the pause state changes even while that request is
        // pending.
        session.pauseEvents.emit(
            LorleVikCallSession.CallState2.PEER_CAMERA
        )
        val info = session.sessionInfo
        // The runner's result is discarded here.
        ApiCallRunner.execute { startCallSession(session.callSessionService, info.myID, info.targetID) }
    }
}
