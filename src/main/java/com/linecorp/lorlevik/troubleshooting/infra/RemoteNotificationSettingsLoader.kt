package com.linecorp.lorlevik.troubleshooting.infra

import app.util4.RequestError
import remote.RemoteNotificationSetting
import result.Outcome

class RemoteNotificationSettingsLoader(
    private val repository: TroubleshootingRemoteNotificationRepositoryImpl,
) {
    suspend operator fun invoke(): Outcome<RequestError, RemoteNotificationSetting> {
        // Only successful loads are cached, so a failed request is retried on the next call
        // instead of being remembered.
        repository.cachedSettings?.let {
            return Outcome.Success(it)
        }
        return when (val result = repository.loadSetting()) {
            is Outcome.Success -> {
                repository.cachedSettings = result.value
                Outcome.Success(result.value)
            }
            is Outcome.Failure -> result
        }
    }
}
