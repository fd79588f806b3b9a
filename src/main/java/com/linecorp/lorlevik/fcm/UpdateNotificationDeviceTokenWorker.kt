/*
 * Registers a refreshed FCM token with the server in background work. enqueue packs the token into
 * input data and schedules one network-constrained request under a fixed unique name. doWork reads
 * the token back, calls the repository through HttpRequestFunctions and converts the outcome with
 * WorkerResultMapper.
 */
package com.linecorp.lorlevik.fcm

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.linecorp.lorlevik.api.NotificationDeviceTokenRepository
import com.linecorp.lorlevik.tracking.LogDataStore
import com.linecorp.lorlevik.util.HttpRequestFunctions
import com.linecorp.lorlevik.util.RequestResult
import com.linecorp.lorlevik.util.WorkerResultMapper
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UpdateNotificationDeviceTokenWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val deviceTokenApiClient: NotificationDeviceTokenRepository,
    private val logDataStore: LogDataStore
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A request without a token fails permanently instead of retrying.
        val token = inputData.getString(PARAM_KEY_TOKEN) ?: return Result.failure()
        return WorkerResultMapper.toWorkerResult(
            HttpRequestFunctions.execute { deviceTokenApiClient.registerDeviceToken(token) }
                .also {
                    (it as? RequestResult.Failure)
                        ?.takeIf { it.isClientError }
                        ?.let { Timber.d("LATAND-1078: Update token failed, http code: ${it.statusCode}, logged in: ${logDataStore.isLoggedIn()}") }
                }
        )
    }

    companion object {

        private const val PARAM_KEY_TOKEN = "PARAM_KEY_TOKEN"

        fun enqueue(context: Context, token: String) {
            val data = workDataOf(
                PARAM_KEY_TOKEN to token
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val work = OneTimeWorkRequestBuilder<UpdateNotificationDeviceTokenWorker>()
                .setInputData(data)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork("UpdateNotificationDeviceTokenWorker", ExistingWorkPolicy.REPLACE, work)
        }
    }
}
