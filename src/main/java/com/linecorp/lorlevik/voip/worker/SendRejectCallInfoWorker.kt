/*
 * Reports a declined call to the server in the background. enqueue puts the bot and chat ids into
 * the request's input data, and doWork reads both back, sends the rejection through ApiCallRunner
 * and maps its outcome to a WorkManager Result. The keys used for writing and reading must stay
 * identical.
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
import app.voip.CallSessionService
import app.voip.rejectCallSession

class SendRejectCallInfoWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val callApiClient: CallSessionService,
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val PARAM_KEY_BOT_ID = "PARAM_KEY_BOT_ID"
        private const val PARAM_KEY_CHAT_ID = "PARAM_KEY_CHAT_ID"

        /** Tells the server, that the call of [botId] to [chatId] was declined. */
        fun enqueue(context: Context, botId: String, chatId: String) {
            val request = OneTimeWorkRequestBuilder<SendRejectCallInfoWorker>()
                .setInputData(workDataOf(PARAM_KEY_BOT_ID to botId, PARAM_KEY_CHAT_ID to chatId))
                .build()
            WorkManager.getInstance(context).enqueue(request)
        }
    }

    override suspend fun doWork(): Result {
        // If either id is missing, the work fails at once without an API call.
        val botId = inputData.getString(PARAM_KEY_BOT_ID) ?: return Result.failure()
        val chatId = inputData.getString(PARAM_KEY_CHAT_ID) ?: return Result.failure()

        // The API call runs inside ApiCallRunner, and doWork returns whatever ResultMapper derives
        // from its result.
        val result = ApiCallRunner.execute { rejectCallSession(callApiClient, botId, chatId) }

        return ResultMapper.toWorkResult(result)
    }
}
