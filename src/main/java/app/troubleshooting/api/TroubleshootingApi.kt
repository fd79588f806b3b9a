package app.troubleshooting.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The app server's troubleshooting calls, relative to device_token_api_url. */
interface TroubleshootingApi {
    /** The account's notification setting on the server. */
    @GET("notification/setting")
    suspend fun getNotificationSetting(): NotificationSettingResponse

    /** Has the server send a TROUBLE_SHOOTING push to the token; the answer carries its uuid. */
    @POST("notification/troubleshooting/test")
    suspend fun sendTestNotification(@Body request: TestNotificationRequest): TestNotificationResponse
}

/** Whether notifications are on for the account, and whether they are muted. */
data class NotificationSetting(val enabled: Boolean, val muteMode: NotificationMuteMode)

enum class NotificationMuteMode { OFF, ON }

data class NotificationSettingResponse(val setting: NotificationSetting)

data class TestNotificationRequest(val deviceToken: String)

data class TestNotificationResponse(val uuid: String)

data class DeviceTokensResponse(val tokens: List<String>)
