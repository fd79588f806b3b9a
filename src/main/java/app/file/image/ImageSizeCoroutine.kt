/*
 * Reads an image's pixel dimensions on the IO dispatcher without decoding its pixels. It swaps
 * width and height when FileImageUtil reports the image as rotated.
 */
package app.file.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException

/**
 * Returns size in pixels
 */
suspend fun getImageSizeInPixels(context: Context, uri: Uri): Size? = withContext(Dispatchers.IO) {
    val bitmapOptions = BitmapFactory.Options().apply {
        // A bounds-only decode returns no bitmap and only fills in outWidth and outHeight.
        inJustDecodeBounds = true
    }
    try {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
        }
    } catch (e: FileNotFoundException) {
        AppLog.error("File not found in getImageSizeInPixels")
        return@withContext null
    } catch (e: IllegalStateException) {
        AppLog.error("IllegalStateException in getImageSizeInPixels")
        return@withContext null
    }
    val w = bitmapOptions.outWidth
    val h = bitmapOptions.outHeight
    // The dimensions stay non-positive when decoding fails or openInputStream returned null.
    if (w <= 0 || h <= 0) {
        AppLog.error("LATAND-689: Cannot get image size")
        return@withContext null
    }
    // For example, a 4000x3000 image reported as rotated returns Size(3000, 4000).
    if (FileImageUtil.isRotatedImage(context, uri)) {
        Size(h, w)
    } else {
        Size(w, h)
    }
}
