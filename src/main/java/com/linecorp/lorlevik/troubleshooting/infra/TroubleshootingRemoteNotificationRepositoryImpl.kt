/*
 * Answers the notification troubleshooting checks from a remote data source, turning each
 * data-source error into a TestResult through TestResult.from. The notification setting is fetched
 * once and kept in cachedSettings, which the enabled and muting checks share. The cache is dropped
 * only by clearCachedSettings. The token check reads the server's token list first and registers
 * the token only when it is absent.
 */
package com.linecorp.lorlevik.troubleshooting.infra

import app.troubleshooting.api.NotificationMuteMode
import app.troubleshooting.api.NotificationSetting
import app.troubleshooting.api.TroubleshootingApiClient as RemoteNotificationDataSource
import app.troubleshooting.check.AppSettingsState
import app.troubleshooting.check.MissingInfoState
import app.troubleshooting.check.NotifMutedState
import app.troubleshooting.repository.TokenValidator
import app.troubleshooting.result.TestResult
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TroubleshootingRemoteNotificationRepositoryImpl(
    private val dataSource: RemoteNotificationDataSource,
) : TokenValidator {

    /**
     * Null until a fetch succeeds, and again after clearCachedSettings.
     */
    internal var cachedSettings: NotificationSetting? = null

    // Uses the cached setting when present, otherwise fetches it and caches the result.
    internal suspend fun loadSetting(): Either<TestResult, NotificationSetting> = withContext(Dispatchers.Main) {
        // Only a Right result is stored, so a failed fetch is retried on the next call instead of
        // being cached.
        cachedSettings?.let { Either.Right(it) } ?: fetchSetting().onRight { cachedSettings = it }
    }

    private suspend fun fetchSetting(): Either<TestResult, NotificationSetting> = dataSource.getNotificationSetting()
        .mapLeft { e -> TestResult.from(e) }
        .map { response -> response.setting }

    override suspend fun checkRemoteNotificationSettingEnabled(): Either<TestResult, AppSettingsState.Status> =
        loadSetting().map { setting ->
            if (setting.enabled) AppSettingsState.Status.ON else AppSettingsState.Status.OFF
        }

    // Registers the token when the server does not know it yet.
    override suspend fun checkDeviceToken(deviceToken: String): Either<TestResult, MissingInfoState.Status> = either {
        // If fetching the token list fails, bind ends the either block with that TestResult.
        val result = if (getRegisteredDeviceTokenList().bind().contains(deviceToken)) {
            MissingInfoState.Status.REGISTERED
        } else {
            // A successful registration still reports UN_REGISTERED, the token's state before this
            // call, while a failed registration returns its TestResult.
            registerDeviceToken(deviceToken)
                .map { MissingInfoState.Status.UN_REGISTERED }
                .bind()
        }
        result
    }

    override fun clearCachedSettings() {
        // The next loadSetting call fetches the setting from the data source again.
        cachedSettings = null
    }

    // Reported as ON when the setting's mute mode is OFF.
    override suspend fun checkRemoteNotificationSettingMuting(): Either<TestResult, NotifMutedState.Status> =
        loadSetting().map { setting ->
            if (setting.muteMode == NotificationMuteMode.OFF) NotifMutedState.Status.ON else NotifMutedState.Status.OFF
        }

    suspend fun getRegisteredDeviceTokenList(): Either<TestResult, List<String>> = dataSource.getDeviceTokens()
        .mapLeft { e -> TestResult.from(e) }
        .map { response -> response.tokens }

    suspend fun registerDeviceToken(deviceToken: String): Either<TestResult, Unit> =
        dataSource.registerDeviceToken(deviceToken)
            .mapLeft { e -> TestResult.from(e) }
}
