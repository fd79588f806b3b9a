/*
 * Passes the log bytes unchanged to the client API's uploadLog call.
 */
package app.voip

suspend fun sendCallLogs(client: VoipLogService, bytes: ByteArray) {
    client.api.uploadLog(bytes)
}
