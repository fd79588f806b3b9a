package app.file.image

import android.content.Context
import android.net.Uri
import android.util.Size
import app.util4.UriUtil
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Resize input image and save to [outputFile].
 *
 * If [fitInside] is [true], the image is resized to fit inside a box of
 * [maxWidth] x [maxHeight] pixels.
 *
 * If [fitInside] is [false], the image is resized to an approximate area equal to
 * [maxWidth]*[maxHeight]
 *
 * @return true if the image was saved, false otherwise
 */
suspend fun resizeImageFromUri(
    context: Context,
    uri: Uri,
    fitInside: Boolean,
    maxWidth: Int,
    maxHeight: Int,
    outputFile: File,
    jpegQualityScale: Int
): Boolean {
    // Get size of the source image
    val sourceImageSize = getImageSizeInPixels(context, uri) ?: return false

    // scale bitmap dimension
    val resizeScale = if (fitInside) {
        // A source of 4000x3000 in a 1000x1000 box gives min(0.25, 0.333) = 0.25, so the result is
        // 1000x750. The scale is capped at 1 in both modes, so images are never enlarged.
        min(maxWidth / sourceImageSize.width.toFloat(), maxHeight / sourceImageSize.height.toFloat())
    } else {
        // A 1000x1000 target area on a 4000x3000 source gives sqrt(1/12) ≈ 0.2887, so the result
        // is about 1154x866.
        sqrt((maxWidth * maxHeight) / (sourceImageSize.width * sourceImageSize.height).toFloat())
    }.coerceAtMost(1f)

    // The scaled dimensions are truncated toward zero by toInt.
    val targetSize = Size(
        (sourceImageSize.width * resizeScale).toInt(),
        (sourceImageSize.height * resizeScale).toInt()
    )
    // resize image
    val bitmap = getBitmapWithBackgroundColor(context, uri, targetSize)

    // image is bad format
    if (bitmap == null) {
        // The MIME type is looked up again here only for the log message.
        val mimeType = UriUtil.getMimeType(context.contentResolver, uri)
        AppLog.error("LATAND-689: File convert error for $mimeType")
        return false
    }
    FileImageUtil.saveBitmap(outputFile, bitmap, jpegQualityScale)
    return true
}
