package app.troubleshooting.repository

import app.troubleshooting.check.AppSettingsState
import app.troubleshooting.check.MissingInfoState
import app.troubleshooting.check.NotifMutedState
import app.troubleshooting.result.TestResult
import arrow.core.Either

/** The troubleshooting checks answered by the app server. */
interface TokenValidator {
    /** Forgets the notification setting loaded in an earlier run. */
    fun clearCachedSettings()

    suspend fun checkRemoteNotificationSettingEnabled(): Either<TestResult, AppSettingsState.Status>

    suspend fun checkRemoteNotificationSettingMuting(): Either<TestResult, NotifMutedState.Status>

    /** Whether the server knows the token; an unknown token is registered. */
    suspend fun checkDeviceToken(deviceToken: String): Either<TestResult, MissingInfoState.Status>
}
