/*
 * Background worker that measures, once, how far the device clock is from server time and stores
 * that offset in a ShiftedTimeProvider. schedule enqueues one unique network-constrained request
 * with exponential backoff. doWork exits early if an offset already exists. Otherwise it asks
 * LineAtApiClient for the server timestamp and maps Idle to failure, Busy to retry, and Elapsed to
 * storing the offset.
 */
package com.linecorp.lorlevik.whitelist

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.linecorp.lorlevik.ShiftedTimeProvider
import com.linecorp.lorlevik.api.CallResult
import com.linecorp.lorlevik.api.LineAtApiClient
import java.util.concurrent.TimeUnit

/**
 * The extra constructor parameters mean WorkManager's default factory cannot create this worker,
 * so a custom WorkerFactory must supply them.
 */
class OaCallPushMessageDelayOffsetStoringWorker constructor(
    appContext: Context,
    workerParams: WorkerParameters,
    private val messageBaseTimeProvider: ShiftedTimeProvider,
    private val lineAtApiClient: LineAtApiClient
) : CoroutineWorker(appContext, workerParams) {

    companion object Scheduler {
        fun schedule(context: Context) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val workRequest = OneTimeWorkRequestBuilder<OaCallPushMessageDelayOffsetStoringWorker>()
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10_000L, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE cancels any unfinished request under the same name before enqueuing this
            // one.
            WorkManager.getInstance(context.applicationContext)
                .enqueueUniqueWork("FetchServerTimeWorker", ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    override suspend fun doWork(): Result {
        // Already completed
        if (messageBaseTimeProvider.hasNoOffset().not()) return Result.success()

        return when (val result = lineAtApiClient.getServerTimestamp()) {
            is CallResult.Idle -> {
                Result.failure()
            }

            is CallResult.Busy -> {
                // Retry relies on the backoff set in schedule.
                Result.retry()
            }

            is CallResult.Elapsed -> {
                // Example: server 1,000,500 ms minus device 1,000,000 ms gives +500, so the device
                // runs half a second behind.
                val delta = result.value - System.currentTimeMillis()
                messageBaseTimeProvider.setOffset(delta)
                Result.success()
            }
        }
    }
}
