/*
 * Loads an image through Glide on the IO dispatcher and returns a copy drawn over an opaque white
 * background, with the same size as the loaded bitmap. GIFs are loaded as animations, and only
 * their first frame is scaled to the requested size. Other images pass that size to Glide as the
 * target size. Cancelling the coroutine also cancels the Glide request that is waiting, and a
 * failed load yields null.
 */
package app.file.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.util.Size
import app.util4.UriUtil
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.AppLog
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume

/**
 * Return bitmap with [size] and [Color.WHITE] background
 */
suspend fun getBitmapWithBackgroundColor(
    context: Context,
    uri: Uri,
    size: Size
): Bitmap? = withContext(Dispatchers.IO) {
    // The Glide get() calls block this IO thread, and the continuation is resumed before the block
    // returns; the continuation is used so that cancellation can reach the Glide futures.
    suspendCancellableCoroutine { continuation ->
        val mimeType = UriUtil.getMimeType(context.contentResolver, uri)
        val bitmap = if (mimeType == "image/gif") {
            val futureTarget = Glide.with(context).asGif()
                .load(uri)
                .submit()
            // This is registered before get() blocks, so cancelling the coroutine cancels the
            // Glide request that is still pending.
            continuation.invokeOnCancellation { futureTarget.cancel(true) }

            try {
                // scale the first frame of the gif to the requested size
                Bitmap.createScaledBitmap(futureTarget.get().firstFrame, size.width, size.height, true)
            } catch (e: ExecutionException) {
                null
            } catch (e: InterruptedException) {
                null
            }
        } else {
            // The size is passed as the request size instead of scaling afterwards as the GIF
            // branch does.
            val futureTarget = Glide.with(context).asBitmap()
                .load(uri)
                .submit(size.width, size.height)
            continuation.invokeOnCancellation { futureTarget.cancel(true) }
            try {
                futureTarget.get()
            } catch (e: ExecutionException) {
                null
            } catch (e: InterruptedException) {
                null
            }
        }
        // If the coroutine was cancelled while the image loaded, the loaded bitmap is dropped.
        if (continuation.isActive && bitmap != null) {
            val bitmapWithBackground = bitmap.run {
                // Add white background to bitmap
                val bitmapAndBackgroundConfig = config ?: Bitmap.Config.ARGB_8888
                try {
                    Bitmap.createBitmap(width, height, bitmapAndBackgroundConfig).apply {
                        val canvas = Canvas(this)
                        canvas.drawColor(Color.WHITE)
                        // Drawing the source at the origin over white turns any transparent pixels
                        // white.
                        canvas.drawBitmap(this@run, 0f, 0f, null)
                    }
                } catch (e: OutOfMemoryError) {
                    // Running out of memory is logged, and the caller gets null.
                    AppLog.errorWithCause(
                        e,
                        "LATAND-1214: Cannot create bitmap $width:$height config=$bitmapAndBackgroundConfig"
                    )
                    null
                }
            }
            continuation.resume(bitmapWithBackground)
        } else {
            continuation.resume(null)
        }
    }
}
