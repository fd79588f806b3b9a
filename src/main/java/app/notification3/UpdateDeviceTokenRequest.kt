/*
 * Sends one device token to the registration API held by the given repository.
 */
package app.notification3

internal class UpdateDeviceTokenRequest(
    private val deviceTokenApiClient: NotificationDeviceTokenRepository,
    private val token: String
) {
    /**
     * Any failure from registerDeviceToken reaches the caller, because nothing here catches it.
     */
    suspend fun update() {
        deviceTokenApiClient.notificationDeviceTokenApi.registerDeviceToken(token)
    }
}
