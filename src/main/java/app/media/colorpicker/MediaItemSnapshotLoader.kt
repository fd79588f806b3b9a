/*
 * Builds a still snapshot of a picker media item and hands it to the gallery renderer.
 * loadOnBaseBitmap changes fields on a clone of the item, then launches a coroutine on the
 * lifecycle observer. That coroutine first passes the supplied bitmap through CroppedBitmapLoader.
 * For a video with a story decoration, it draws the bitmap over a gradient of the same size.
 * Finally it renders the clone with the resulting bitmap into the given target.
 */
package app.media.colorpicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.lifecycle.LifecycleOwner
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.list.DecorationList
import gallery2.GalleryLocalImageRenderer
import lifecycle.LifecycleStopObserver
import app.aldatro.MediaUtils
import kotlinx.coroutines.launch
import mt.w0_2
import mt.withContext
import app.glide.config.DrawableTarget

class MediaItemSnapshotLoader(
    @JvmField val context: Context,
    lifecycleOwner: LifecycleOwner,
    @JvmField val imageRenderer: GalleryLocalImageRenderer,
) {
    /**
     * Created for the given owner with ON_STOP. loadOnBaseBitmap launches its work on this
     * observer.
     */
    private val lifecycleObserver: LifecycleStopObserver = LifecycleStopObserver(lifecycleOwner, LifecycleStopObserver.Event.ON_STOP)

    fun loadOnBaseBitmap(
        mediaItem: PickerMediaItem,
        decorationList: DecorationList?,
        videoBitmap: Bitmap,
        listener: DrawableTarget,
    ) {
        // Fields are set on the clone, not on mediaItem, so mediaType 2 and selectedCount 0 apply
        // only to the snapshot.
        val snapshotMediaItem = mediaItem.clone().apply {
            this.mediaType = 2
            this.selectedCount = 0
            // A null list, or one without visible content, leaves the snapshot with no
            // decorations.
            this.decorationList = if (decorationList?.hasVisibleContent() == true) decorationList else null
        }
        // A var so later steps can replace it. Rendering uses whichever bitmap was assigned last.
        var bitmap = videoBitmap
        lifecycleObserver.launch {
            // Keep the current bitmap when no replacement is produced
            withContext(w0_2.b, CroppedBitmapLoader(bitmap, decorationList, null))?.let { bitmap = it }
            // This checks the original mediaItem, not the clone whose mediaType was set to 2.
            if (mediaItem.isVideo()) {
                val storyDecoration = decorationList?.let { MediaUtils.findStoryDecoration(it) }
                if (storyDecoration != null) {
                    // Captured so the size and both draws use one bitmap while bitmap itself is
                    // reassigned.
                    val baseBitmap = bitmap
                    // The gradient matches the base size, for example 1080 by 1920, so both draws
                    // at 0,0 cover the whole composite. A null result throws here.
                    val gradient = withContext(w0_2.b, GradientBitmapLoader(mediaItem, baseBitmap.width, baseBitmap.height, null))!!
                    // Draw the frame over the gradient into a new bitmap of the same size
                    val composite = Bitmap.createBitmap(baseBitmap.width, baseBitmap.height, baseBitmap.config!!)
                    val canvas = Canvas(composite)
                    val paint = Paint().apply {
                        isAntiAlias = true
                    }
                    // Gradient first, frame second, so the frame sits on top and the gradient
                    // shows only through transparent pixels.
                    canvas.drawBitmap(gradient, 0f, 0f, paint)
                    canvas.drawBitmap(baseBitmap, 0f, 0f, paint)
                    bitmap = composite
                }
            }
            // The final bitmap is the composite, the cropped result, or the original videoBitmap
            // when neither step produced one.
            GalleryLocalImageRenderer.loadImage(
                imageRenderer, this@MediaItemSnapshotLoader.context,
                null,
                snapshotMediaItem,
                true,
                false,
                listener,
                false,
                bitmap,
                false, false, false, 0
            )
        }
    }
}
