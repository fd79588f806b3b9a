/*
 * Downloads a notification's avatar and attached image in the background, then redraws the
 * notification with them. enqueue packs the id, the serialized message and two optional URLs into
 * WorkManager input data, requires a network connection, and uses a unique name per id so new work
 * replaces any existing work for that id. doWork unpacks these values, starts both downloads
 * concurrently through fetchBitmap, waits for both, and passes the results to
 * NotificationDisplayUtility. fetchBitmap builds its request through buildGlideUrl, which adds
 * Cookie and User-Agent headers only when MediaUtils says the URL needs a cookie and cookieFetcher
 * returns one.
 */
package com.linecorp.lorlevik.notification

import android.content.Context
import android.graphics.Bitmap
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.notification.NotificationDisplayUtility
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.util.CookieFetcher
import com.linecorp.lorlevik.util.MediaUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

class UpdateNotificationLargeIconWorker : CoroutineWorker {

    private val cookieFetcher: CookieFetcher

    /**
     * Because of the extra cookieFetcher parameter, WorkManager's default factory cannot create
     * this worker, so a custom WorkerFactory must supply it.
     */
    constructor(appContext: Context, params: WorkerParameters, cookieFetcher: CookieFetcher) : super(appContext, params) {
        this.cookieFetcher = cookieFetcher
    }

    companion object {
        const val PARAM_KEY_ID = "PARAM_KEY_ID"
        const val PARAM_KEY_MESSAGE = "PARAM_KEY_MESSAGE"
        const val PARAM_KEY_AVATAR_URL = "PARAM_KEY_AVATAR_URL"
        const val PARAM_KEY_ATTACH_IMAGE_URL = "PARAM_KEY_ATTACH_IMAGE_URL"

        /**
         * A null URL is stored as null, so doWork reads it back as null and skips that download.
         */
        fun enqueue(context: Context, id: Int, message: PushMessage, avatarUrl: String?, attachImageUrl: String?) {

            val params = Data.Builder().apply {
                put(PARAM_KEY_ID, id)
                put(PARAM_KEY_MESSAGE, message.toJsonString())
                put(PARAM_KEY_AVATAR_URL, avatarUrl)
                put(PARAM_KEY_ATTACH_IMAGE_URL, attachImageUrl)
            }.build()

            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val workRequest = OneTimeWorkRequest.Builder(UpdateNotificationLargeIconWorker::class.java)
                    .setInputData(params)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                    .build()

            // Replace any enqueued work.
            val uniqueWorkName = "UpdateNotificationLargeIconWorker-$id"
            WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, workRequest)
        }
    }

    override suspend fun doWork(): ListenableWorker.Result = coroutineScope {
        // -1 is the default for a missing id, so an id of -1 passed to enqueue is also rejected.
        val id = inputData.getInt(PARAM_KEY_ID, -1)
        if (id == -1) {
            return@coroutineScope ListenableWorker.Result.failure()
        }

        val avatarUrl = inputData.getString(PARAM_KEY_AVATAR_URL)
        val attachImageUrl = inputData.getString(PARAM_KEY_ATTACH_IMAGE_URL)

        // A missing or unparseable message ends the work as failure, not retry.
        val rawMessage: String = inputData.getString(PARAM_KEY_MESSAGE) ?: return@coroutineScope ListenableWorker.Result.failure()
        val pushMessage: PushMessage = PushMessage.fromJsonString(rawMessage) ?: return@coroutineScope ListenableWorker.Result.failure()

        // The sizes are in pixels for the current density: the avatar uses the large-icon size and
        // the attachment uses the big-picture size.
        val largeIconWidth = applicationContext.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
        val largeIconHeight = applicationContext.resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        val bigPictureWidth = applicationContext.resources.getDimensionPixelSize(R.dimen.notification_big_picture_width)
        val bigPictureHeight = applicationContext.resources.getDimensionPixelSize(R.dimen.notification_big_picture_height)

        // Both async blocks are started before either is awaited, so the two downloads overlap. A
        // null URL gives null without any request.
        val deferredAvatarIcon = async {
            if (avatarUrl == null) {
                return@async null
            }
            return@async fetchBitmap(avatarUrl, largeIconWidth, largeIconHeight, true)
        }

        val deferredAttachImage = async {
            if (attachImageUrl == null) {
                return@async null
            }
            return@async fetchBitmap(attachImageUrl, bigPictureWidth, bigPictureHeight, false)
        }

        // A failed download arrives here as null, so the notification is still updated, just
        // without that image.
        NotificationDisplayUtility.updateNotification(applicationContext, id, pushMessage, deferredAvatarIcon.await(), deferredAttachImage.await())

        // The work reports success even if both images came back null.
        return@coroutineScope ListenableWorker.Result.success()
    }

    /**
     * When no cookie is needed, or none is found, the plain URL is used without extra headers.
     */
    private fun buildGlideUrl(url: String): GlideUrl {
        if (!MediaUtils.requiresCookie(applicationContext, url)) {
            return GlideUrl(url)
        }

        val cookie = cookieFetcher.getCookie(url)
        if (cookie == null) {
            return GlideUrl(url)
        }

        return GlideUrl(url, LazyHeaders.Builder()
            .addHeader("Cookie", cookie)
            .addHeader("User-Agent", "Android LineAtShim/2.15.0")
            .build())
    }

    /**
     * futureTarget.get() blocks the running thread until Glide finishes. The continuation is then
     * resumed once with either the bitmap or null.
     */
    private suspend fun fetchBitmap(url: String, width: Int, height: Int, shouldCrop: Boolean): Bitmap? = suspendCancellableCoroutine { continuation ->
        val glideUrl = buildGlideUrl(url)

        var targetBuilder = Glide.with(applicationContext)
            .asBitmap()
            .load(glideUrl)

        // doWork passes true only for the avatar, so only the avatar is cut to a circle.
        if (shouldCrop) {
            val options = RequestOptions()
                .circleCrop()
            targetBuilder = targetBuilder.apply(options)
        }

        val futureTarget = targetBuilder.override(width, height).submit()

        // Cancelling the coroutine, for example when the work is replaced, also cancels the Glide
        // request.
        continuation.invokeOnCancellation { futureTarget.cancel(true) }

        // Load or decode errors and thread interruption both become null rather than failing the
        // worker.
        val bitmap = try {
            futureTarget.get()
        } catch (e: ExecutionException) {
            null
        } catch (e: InterruptedException) {
            null
        }

        // If the coroutine was cancelled while waiting, the result is replaced by null.
        continuation.resume(if (continuation.isActive && bitmap != null) {
            bitmap
        } else {
            null
        })
    }
}
