/*
 * Sends a new push device token to the server from a background worker. doWork reads the token
 * from input data, runs the update request through ApiCallRunner and maps the outcome to a
 * WorkManager result with ResultMapper. For HTTP client errors it also logs the response code and
 * whether a stored user id exists.
 */
package com.linecorp.lorlevik.notification.fcm

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.notification3.NotificationDeviceTokenRepository
import app.notification3.UpdateDeviceTokenRequest
import app.network.RequestResult
import app.util4.ApiCallRunner
import app.util4.RequestError
import app.util4.ResultMapper
import auth.login.UserIdEncryptedSharedPreferences
import auth.login.UserIdLoadCoroutine
import kotlinx.coroutines.Dispatchers
import mt.withContext
import logging.AppLog

class UpdateNotificationDeviceTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val deviceTokenApiClient: NotificationDeviceTokenRepository,
    private val userIdEncryptedSharedPreferences: UserIdEncryptedSharedPreferences
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        const val PARAM_KEY_TOKEN = "PARAM_KEY_TOKEN"
    }

    override suspend fun doWork(): Result {
        // Without a token there is nothing to send, so the work fails at once.
        val token = inputData.getString(PARAM_KEY_TOKEN) ?: return Result.failure()
        val result = ApiCallRunner.execute { UpdateDeviceTokenRequest(deviceTokenApiClient = deviceTokenApiClient, token = token).update() }
        val requestError = when (result) {
            is RequestResult.Success -> null
            is RequestResult.Failure -> result.error
        }
        // Only HTTP client errors are logged; successes and other failures go straight to the
        // result mapping.
        if (requestError is RequestError.HttpError && requestError.isClientError) {
            // A non-null user id, loaded on the IO dispatcher, is taken to mean the user is logged
            // in.
            val userId = withContext<String?>(Dispatchers.IO, UserIdLoadCoroutine(userIdEncryptedSharedPreferences, null))
            val isLoggedIn = userId != null
            AppLog.i("LATAND-1078: Update token failed, http code: ${requestError.responseCode}, logged in: $isLoggedIn")
        }
        return ResultMapper.toWorkResult(result)
    }
}
