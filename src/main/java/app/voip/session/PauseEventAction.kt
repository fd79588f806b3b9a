package app.voip.session

/**
 * Emits a pause event state to the [LorleVikCallSession.pauseEvents] flow.
 */
class PauseEventAction(
    private val session: LorleVikCallSession,
    private val state: LorleVikCallSession.CallState2
) {
    suspend fun execute() {
        // Suspends the caller until pauseEvents accepts the state.
        session.pauseEvents.emit(state)
    }
}
