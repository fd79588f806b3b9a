/*
 * Turns a callback-based image loader into a suspending call. invoke suspends and hands the loader
 * a DrawableTarget built from a ready listener and a failed listener. The two private callback
 * classes then resume that same continuation, either with the bitmap or with the error. A
 * continuation from suspendCoroutine may be resumed only once, so a loader reporting twice would
 * throw IllegalStateException. A loader that never reports leaves the caller suspended
 * indefinitely.
 */
package media.export

import android.content.Context
import android.graphics.Bitmap
import app.glide.config.DrawableTarget
import com.linecorp.line.common.PickerMediaItem
import gallery2.GalleryLocalImageRenderer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the bitmap of a media item and suspends until the loader reports success or failure.
 */
internal class LoadBitmapCoroutine(
    private val context: Context,
    private val mediaItem: PickerMediaItem,
    private val imageLoader: GalleryLocalImageRenderer,
    private val exporter: MediaImageFileExporter,
    private val isOriginal: Boolean,
) {

    suspend operator fun invoke(): Bitmap = suspendCoroutine { continuation ->
        val successCallback = LoadBitmapSuccessCallback(continuation)
        // The same error callback is given to both listeners, so either listener can end the
        // suspension with an exception.
        val errorCallback = LoadBitmapErrorCallback(continuation)
        // The final argument is the inverse of isOriginal, so asking for the original passes false
        // here.
        imageLoader.loadImage(
            context,
            null,
            mediaItem,
            true,
            false,
            DrawableTarget(
                BitmapReadyListener(successCallback, errorCallback),
                BitmapFailedListener(errorCallback),
            ),
            !isOriginal,
        )
    }

    private class LoadBitmapSuccessCallback(
        private val continuation: Continuation<Bitmap>,
    ): Function1<Bitmap, Unit> {

        override fun invoke(bitmap: Bitmap) {
            // Returns the bitmap as the result of invoke.
            continuation.resume(bitmap)
        }
    }

    private class LoadBitmapErrorCallback(
        private val continuation: Continuation<Bitmap>,
    ): Function1<Throwable, Unit> {

        override fun invoke(throwable: Throwable) {
            // Makes invoke throw this throwable at its suspension point.
            continuation.resumeWithException(throwable)
        }
    }
}
