/*
 * Schedules and performs a delayed refresh of an incoming-call notification. enqueueUpdate writes
 * the call display info, push type, channel id and send time into WorkManager input data and
 * queues one network-bound request under a fixed unique name. doWork reads those same keys back,
 * loads the caller's large icon, rebuilds the notification and hands it to notifyIfExists with a
 * predicate on id 110000. The send time is compared with the existing notification's when field,
 * so the predicate matches only the notification posted for that same push.
 */
package com.linecorp.lorlevik.notification

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.notification2.LargeIconLoader
import app.notification2.NotificationDisplayUtility
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.push.CallNotificationBuilder
import com.linecorp.lorlevik.voip.push.CallPushType
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import model.JsonParser
import model.ValueException
import java.util.concurrent.TimeUnit

class VoIpNotificationUpdateWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        /**
         * Keys shared by enqueueUpdate and doWork; both sides must agree on names and value types,
         * for example the send time is written with putLong and read back as a Long.
         */
        private const val PARAM_KEY_INFO = "PARAM_KEY_INFO"
        private const val PARAM_KEY_TYPE = "PARAM_KEY_TYPE"
        private const val PARAM_KEY_CHANNEL_ID = "PARAM_KEY_CHANNEL_ID"
        private const val PARAM_KEY_WHEN = "PARAM_KEY_WHEN"

        fun enqueueUpdate(
            context: Context,
            displayInfo: OaCallDisplayInfo,
            type: CallPushType,
            channelId: String,
            messageSentTime: Long
        ) {
            // The display info is stored as a JSON string because Data holds only primitives and
            // strings; doWork parses it back with the same JsonParser.
            val inputData = Data.Builder()
                .putString(PARAM_KEY_INFO, JsonParser().toJson(displayInfo))
                .putString(PARAM_KEY_TYPE, type.name)
                .putString(PARAM_KEY_CHANNEL_ID, channelId)
                .putLong(PARAM_KEY_WHEN, messageSentTime)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // The request starts no earlier than 10000 ms after enqueueing, and only once a
            // network connection exists, which the icon URL load in doWork needs.
            val workRequestBuilder = OneTimeWorkRequestBuilder<VoIpNotificationUpdateWorker>()
                .setInputData(inputData)
                .setConstraints(constraints)
                .setInitialDelay(10000, TimeUnit.MILLISECONDS)
            // A fixed name with REPLACE means a second enqueue cancels the pending request, so
            // only the newest call update runs.
            val uniqueWorkName = "VoIpNotificationUpdateWorker-110000"
            val workManager = WorkManager.getInstance(context.applicationContext)
            workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, workRequestBuilder.build())
        }
    }

    override suspend fun doWork(): Result = coroutineScope {
        // Missing or unreadable input ends in failure rather than retry, since a retry would read
        // the same input data again.
        val displayInfoJson = inputData.getString(PARAM_KEY_INFO) ?: return@coroutineScope Result.failure()
        // A ValueException from parsing becomes null so it joins the same failure path as a
        // missing string.
        val displayInfo = try {
            JsonParser().fromJson(displayInfoJson, OaCallDisplayInfo::class.java)
        } catch (_: ValueException) {
            null
        } ?: return@coroutineScope Result.failure()
        val callChannelId = inputData.getString(PARAM_KEY_CHANNEL_ID) ?: return@coroutineScope Result.failure()
        // valueOf needs the exact enum constant name, which enqueueUpdate stores through
        // type.name.
        val type = inputData.getString(PARAM_KEY_TYPE)?.let { CallPushType.valueOf(it) } ?: return@coroutineScope Result.failure()
        // A missing or non-Long value falls back to 0, and 0 counts as absent: data without
        // PARAM_KEY_WHEN gives 0 and the work fails.
        val messageSentTime = inputData.keyValueMap[PARAM_KEY_WHEN] as? Long ?: 0
        if (messageSentTime == 0L) return@coroutineScope Result.failure()
        // With no chatIconUrl, image and largeBitmap are both null and the notification is built
        // with a null icon.
        val image = displayInfo.chatIconUrl?.let { GlideUrl(it) }
        val largeBitmap = image?.let {
            val width = applicationContext.resources.getDimensionPixelSize(R.dimen.notification_large_icon_width)
            val height = applicationContext.resources.getDimensionPixelSize(R.dimen.notification_large_icon_height)
            // Icon dimensions are read on the worker's own coroutine; only the loader call moves
            // to the IO dispatcher.
            withContext(Dispatchers.IO) {
                LargeIconLoader(width, height, applicationContext, it, R.drawable.call_user_thumbnail_circle, null, true).invoke(this)
            }
        }
        val notification = CallNotificationBuilder.buildCallNotification(applicationContext, displayInfo, type, callChannelId, largeBitmap)
        // The predicate needs both id 110000 and a when equal to the original send time; a false
        // result makes the work end in failure.
        val result = NotificationDisplayUtility.notifyIfExists(applicationContext, notification, 110000, null) {
            it.id == 110000 && it.notification.`when` == messageSentTime
        }
        if (!result) {
            return@coroutineScope Result.failure()
        }
        return@coroutineScope Result.success()
    }
}
