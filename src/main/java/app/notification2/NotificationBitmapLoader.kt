/*
 * Fetches a bitmap for a notification through Glide and falls back to a drawable resource when the
 * main load fails. Both requests are submitted first. Their futures are then read with blocking
 * get calls inside the suspendCancellableCoroutine block, so the calling thread waits for them. If
 * the coroutine is cancelled, both futures are cancelled.
 */
package app.notification2

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Loads notification bitmaps with Glide and cancels the requests when the caller is cancelled. */
internal object NotificationBitmapLoader {
    /**
     * Loads [imageSource] at [width] x [height], circle-cropped if [applyCircleCrop] is set. If that
     * load fails, the drawable resource [overlayImage] is loaded instead, when one is given.
     */
    suspend fun load(
        context: Context,
        imageSource: com.bumptech.glide.load.model.GlideUrl,
        applyCircleCrop: Boolean,
        width: Int,
        height: Int,
        overlayImage: Int?,
    ): Bitmap? = suspendCancellableCoroutine { continuation ->
        Glide.with(context).asBitmap().load(imageSource)
            .run { if (applyCircleCrop) run { apply(RequestOptions().circleCrop()) } else this }
            .override(width, height)
            .submit().let { bli ->
                val overlayBli = overlayImage?.let {
                    // The fallback is submitted together with the main request, not after it
                    // fails, and is sized to the same width and height.
                    Glide.with(context).asBitmap().load(it).centerCrop()
                        .submit(width, height)
                }
                // If the caller is cancelled, both Glide futures are cancelled so they stop
                // loading.
                continuation.invokeOnCancellation {
                    bli.cancel(true)
                    overlayBli?.cancel(true)
                }
                (try {
                    bli.get()
                } catch (e: ExecutionException) {
                    // A failed load or an interrupted wait gives null, and control moves on to the
                    // fallback.
                    null
                } catch (e: InterruptedException) {
                    null
                }).also { bitmap ->
                    if (continuation.isActive) continuation.resume(
                        bitmap ?: overlayBli?.let {
                            // Reached only when the main load gave null; if the fallback also
                            // fails or was not given, the result is null.
                            try {
                                it.get()
                            } catch (e: ExecutionException) {
                                null
                            } catch (e: InterruptedException) {
                                null
                            }
                        }
                    )
                }
            }
    }
}
