package app.voip.session

/**
 * Emits the new media type to [LorleVikCallSession.mediaTypeState].
 */
class MediaTypeEventAction(
    private val session: LorleVikCallSession,
    private val mode: LorleVikCallSession.CallMode
) {
    fun execute() {
        // Assigning the value replaces the previous mode; nothing suspends.
        session.mediaTypeState.value = mode
    }
}
