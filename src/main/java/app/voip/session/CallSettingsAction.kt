package app.voip.session

import call.CallSettings

/**
 * Retrieves the current call settings from the call settings storage.
 *
 * Used when creating the camera source.
 */
class CallSettingsAction(
    private val session: LorleVikCallSession
) {
    suspend fun execute(): CallSettings {
        // Storage is read on every call; nothing is cached here.
        return session.callSettingsStorage.retrieveCallSettings()
    }
}
