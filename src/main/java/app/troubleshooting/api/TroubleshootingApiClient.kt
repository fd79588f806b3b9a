package app.troubleshooting.api

import app.notification3.NotificationDeviceTokenApi
import arrow.core.Either
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * The troubleshooting server calls; each gives the answer or the exception that ended the call.
 * The device tokens are read and registered through the device token API.
 */
class TroubleshootingApiClient(
    private val troubleshootingApi: TroubleshootingApi,
    private val notificationDeviceTokenApi: NotificationDeviceTokenApi,
) {
    suspend fun getNotificationSetting(): Either<Throwable, NotificationSettingResponse> =
        call { troubleshootingApi.getNotificationSetting() }

    suspend fun getDeviceTokens(): Either<Throwable, DeviceTokensResponse> = call {
        val tokens = notificationDeviceTokenApi.fetchDeviceTokens()
        DeviceTokensResponse(tokens.deviceTokens.orEmpty())
    }

    suspend fun registerDeviceToken(deviceToken: String): Either<Throwable, Unit> =
        call { notificationDeviceTokenApi.registerDeviceToken(deviceToken) }

    /** The uuid the test push will carry as notificationUuid. */
    suspend fun sendTestNotification(deviceToken: String): Either<Throwable, UUID> = call {
        UUID.fromString(troubleshootingApi.sendTestNotification(TestNotificationRequest(deviceToken)).uuid)
    }

    private suspend fun <T> call(block: suspend () -> T): Either<Throwable, T> = try {
        Either.Right(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Either.Left(e)
    }

    companion object
}
