/*
 * Returns the repository's cached notification setting when one is present, and otherwise loads it
 * from the repository and caches it.
 */
package com.linecorp.lorlevik.troubleshooting.infra

import app.troubleshooting.api.NotificationSetting
import app.troubleshooting.result.TestResult
import arrow.core.Either

class RemoteNotificationSettingsLoader(
    private val repository: TroubleshootingRemoteNotificationRepositoryImpl,
) {
    suspend operator fun invoke(): Either<TestResult, NotificationSetting> {
        repository.cachedSettings?.let {
            return Either.Right(it)
        }
        return when (val result = repository.loadSetting()) {
            is Either.Right -> {
                // Only a Right is cached, so after a Left the next call loads again unless the
                // cache was filled in the meantime.
                repository.cachedSettings = result.value
                Either.Right(result.value)
            }
            is Either.Left -> result
        }
    }
}
