/*
 * Uploads call logs in the background through WorkManager. enqueue stores the bytes in the
 * request's input data under one key, and doWork reads them back, runs the upload through
 * ApiCallRunner and converts its outcome into a worker Result.
 */
package com.linecorp.lorlevik.voip.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util4.ApiCallRunner
import app.util4.ResultMapper
import app.voip.sendCallLogs
import app.voip.VoipLogService

class SendCallLogsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val callLogApiClient: VoipLogService,
) : CoroutineWorker(appContext, workerParams) {

    companion object {

        private const val PARAM_KEY_LOGS_DATA = "PARAM_KEY_LOGS_DATA"

        /** Uploads the call engine's log of a finished call. */
        fun enqueue(context: Context, logs: ByteArray) {
            // No constraints are set on the request, so WorkManager may run it without first
            // waiting for a network connection.
            val request = OneTimeWorkRequestBuilder<SendCallLogsWorker>()
                .setInputData(workDataOf(PARAM_KEY_LOGS_DATA to logs))
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        // Missing input returns failure at once, so the upload is never attempted for this
        // request.
        val data = inputData.getByteArray(PARAM_KEY_LOGS_DATA) ?: return Result.failure()
        val result = ApiCallRunner.execute { sendCallLogs(callLogApiClient, data) }
        return ResultMapper.toWorkResult(result)
    }
}
