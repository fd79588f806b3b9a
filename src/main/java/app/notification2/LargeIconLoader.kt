package app.notification2

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.model.GlideUrl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block NotificationDisplayUtility.loadNotificationBitmap runs on the IO dispatcher: loads one
 * notification image through NotificationBitmapLoader, with overlayImage as its fallback.
 */
class LargeIconLoader(
    private val width: Int,
    private val height: Int,
    private val context: Context,
    private val request: GlideUrl,
    private val overlayImage: Int?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val applyCircleCrop: Boolean,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        NotificationBitmapLoader.load(context, request, applyCircleCrop, width, height, overlayImage)
}
