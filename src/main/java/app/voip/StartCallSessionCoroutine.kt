/*
 * Wraps the body in a CallSessionRequest and passes it, with the session id, to notifyCallStarted.
 */
package app.voip

suspend fun startCallSession(
    client: CallSessionService,
    sessionId: String,
    body: String,
) {
    client.api.notifyCallStarted(sessionId, CallSessionRequest(body))
}
