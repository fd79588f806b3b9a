package com.linecorp.lorlevik.notification

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.notification2.NotificationDisplayUtility
import app.notification2.NotificationIdMatcher
import app.util4.SessionCookieReader
import app.util4.UriUtil
import com.linecorp.lorlevik.R
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.notification2.NotificationBitmapLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * `UpdateNotificationIconWorker` is a background worker that handles loading and applying notification icons
 * (large icon and big picture) for a specific notification.
 *
 * ### Responsibilities:
 * - Extract parameters (icon URLs, message data, notification ID) from `inputData`.
 * - Asynchronously load large icon and big picture in parallel.
 * - Compose overlaid big picture images if both a component and overlay URL are provided.
 * - Construct a partial notification and hand it to the notification update.
 *
 * @param appContext Application-level context used to access system services and resources.
 * @param workerParams Parameters to configure the worker instance. Provided by the system.
 * @param cookieFetcher A [SessionCookieReader] that extracts session cookies for authenticated URLs.
 */
class UpdateNotificationIconWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val cookieFetcher: SessionCookieReader
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val PARAM_KEY_ID = "PARAM_KEY_ID"
        const val PARAM_KEY_LARGE_ICON_URL = "PARAM_KEY_LARGE_ICON_URL"
        const val PARAM_KEY_OVERLAY_IMAGE_URL = "PARAM_KEY_OVERLAY_IMAGE_URL"
        const val PARAM_KEY_BIG_PICTURE_URL = "PARAM_KEY_BIG_PICTURE_URL"
        const val PARAM_KEY_MESSAGE = "PARAM_KEY_MESSAGE"
    }

    /**
     * Executes the main logic of the worker to load notification icons and update the notification.
     *
     * This method performs the following:
     * 1. Parses input parameters to retrieve the notification ID, icon URLs, and message payload.
     * 2. Validates the presence of required data (e.g., notification ID, message).
     * 3. Asynchronously loads the large icon and big picture images in parallel.
     *    - For URLs on the app domain, adds session cookies to the HTTP requests.
     * 4. Composes the final big picture image by layering the overlay image over the base if both are present.
     * 5. Constructs a partial notification with the loaded images.
     * 6. Passes the notification to [NotificationDisplayUtility.updateNotificationIfPresent].
     * 7. Finishes the worker with a result based on the outcome.
     *
     * @return [Result.success] once the notification update was requested,
     * or [Result.failure] if essential parameters were missing or the message could not be parsed.
     */
    override suspend fun doWork(): Result = coroutineScope {
        // keyValueMap with as? Int turns a missing or non-Int id into -1. Because -1 is the
        // sentinel, a real id of -1 is also rejected.
        val notificationId = inputData.keyValueMap[PARAM_KEY_ID] as? Int ?: -1
        if (notificationId == -1) {
            return@coroutineScope Result.failure()
        }

        // Every URL is optional, and a null URL skips loading that image.
        val largeIconUrl = inputData.getString(PARAM_KEY_LARGE_ICON_URL)
        val bigPictureUrl = inputData.getString(PARAM_KEY_BIG_PICTURE_URL)
        val overlayImageUrl = inputData.getString(PARAM_KEY_OVERLAY_IMAGE_URL)

        // A missing or unparsable message returns failure, so WorkManager does not retry it.
        val json = inputData.getString(PARAM_KEY_MESSAGE)
            ?: return@coroutineScope Result.failure()
        val payload = try {
            Gson().fromJson(json, PushMessage::class.java)
        } catch (ignore: JsonSyntaxException) {
            null
        }

        if (payload == null) {
            return@coroutineScope Result.failure()
        }

        // All sizes are in pixels. The large icon uses platform dimensions and the big picture
        // uses this app's own dimensions.
        val largeIconWidth = applicationContext.resources.getDimensionPixelSize(
            android.R.dimen.notification_large_icon_width
        )
        val largeIconHeight = applicationContext.resources.getDimensionPixelSize(
            android.R.dimen.notification_large_icon_height
        )
        val bigPictureWidth = applicationContext.resources.getDimensionPixelSize(
            R.dimen.notification_big_picture_width
        )
        val bigPictureHeight = applicationContext.resources.getDimensionPixelSize(
            R.dimen.notification_big_picture_height
        )

        // Both loads run concurrently inside coroutineScope. If one throws, the scope cancels the
        // other and doWork rethrows.
        val largeIconJob = async {
            largeIconUrl?.let { url ->
                loadImage(
                    widthPx = largeIconWidth,
                    heightPx = largeIconHeight,
                    request = createImageRequest(url),
                    centerCrop = true
                )
            }
        }

        // The overlay is ignored when there is no big picture URL.
        val bigPictureJob = this.async {
            when {
                bigPictureUrl == null -> null
                overlayImageUrl == null -> {
                    loadImage(
                        widthPx = bigPictureWidth,
                        heightPx = bigPictureHeight,
                        request = createImageRequest(bigPictureUrl),
                        centerCrop = false
                    )
                }
                else -> composeImage(bigPictureWidth, bigPictureHeight, bigPictureUrl, overlayImageUrl)
            }
        }

        // Awaiting in sequence does not serialize the loads, because both were already started.
        val largeIcon = largeIconJob.await()
        val bigPicture = bigPictureJob.await()

        // Images that are missing or failed to load are passed as null.
        val partialNotification = NotificationDisplayUtility.buildNotification(
            applicationContext,
            payload,
            largeIcon,
            bigPicture
        )

        // The existing notification is matched by its id. The thread id comes from the parsed
        // message.
        NotificationDisplayUtility.notifyIfExists(
            applicationContext,
            partialNotification,
            notificationId,
            payload.threadId,
            NotificationIdMatcher(notificationId)
        )

        // Success is returned whether or not either image actually loaded.
        Result.success()
    }

    /**
     * Loads the base image and draws the overlay image on top of it, if the overlay could be loaded.
     */
    @SuppressLint("UseKtx")
    private suspend fun composeImage(
        imageWidth: Int,
        imageHeight: Int,
        baseImageUrl: String,
        overlayImageUrl: String
    ): Bitmap? {
        // If the base image fails, null is returned before the overlay is requested.
        val baseBitmap = loadImage(
            widthPx = imageWidth,
            heightPx = imageHeight,
            request = createImageRequest(baseImageUrl),
            centerCrop = false
        ) ?: return null

        // The overlay is loaded after the base, not in parallel, and is requested at the same
        // target size.
        val overlayBitmap = loadImage(
            widthPx = imageWidth,
            heightPx = imageHeight,
            request = createImageRequest(overlayImageUrl),
            centerCrop = false
        )

        overlayBitmap?.let {
            // The overlay is drawn at the top-left corner without scaling, on top of the base. A
            // Canvas can only wrap a mutable bitmap. A failed overlay leaves the base unchanged.
            Canvas(baseBitmap).drawBitmap(it, 0f, 0f, null)
        }
        return baseBitmap
    }

    /**
     * Creates the image request; URLs on the app domain also get the session cookie and user agent headers.
     */
    private suspend fun loadImage(widthPx: Int, heightPx: Int, request: GlideUrl, centerCrop: Boolean): Bitmap? =
        withContext(Dispatchers.IO) {
            NotificationBitmapLoader.load(applicationContext, request, centerCrop, widthPx, heightPx, null)
        }

    private fun createImageRequest(urlString: String): GlideUrl {
        // Only URLs whose host matches the app domain get the session cookie, so the cookie is
        // never sent to other hosts.
        val domain = applicationContext.getString(R.string.app_domain)
        if (!UriUtil.hostMatchesDomain(urlString, domain)) {
            return GlideUrl(urlString)
        }

        // Without a session cookie the request is plain and carries no custom User-Agent either.
        val sessionCookie = cookieFetcher.getSessionCookie(urlString)
            ?: return GlideUrl(urlString)

        val headers = LazyHeaders.Builder()
            .addHeader("Cookie", sessionCookie)
            .addHeader("User-Agent", "Android ExampleAgent/5.3.0")
            .build()

        return GlideUrl(urlString, headers)
    }
}
