/*
 * Wraps the body in a CallSessionRequest and passes it, with the session id, to
 * notifyCallRejected.
 */
package app.voip

suspend fun rejectCallSession(
    client: CallSessionService,
    sessionId: String,
    body: String,
) {
    client.api.notifyCallRejected(sessionId, CallSessionRequest(body))
}
