/*
 * Helpers for image files: scaled thumbnails, JPEG encoding to Base64 or to files in a cache
 * subfolder, and checks for EXIF rotation and GIF animation. Every helper except
 * getScaledThumbnailSize switches to the IO dispatcher itself, so callers may invoke them from the
 * main thread.
 */
package app.file.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.gifdecoder.GifHeaderParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog

object FileImageUtil {
    suspend fun getScaledThumbnailSize(context: Context, uri: Uri): Bitmap? {
        // An unknown size gives null. The factor is capped at 1, so small images are never
        // enlarged. For example, 1600x1200 gives 0.25 and a target of 400x300, while 300x200 stays
        // 300x200.
        val imageSize = getImageSizeInPixels(context, uri) ?: return null
        val scaleFactor = (400f / imageSize.width).coerceAtMost(1.0f)
        val targetSize = Size((scaleFactor * imageSize.width).toInt(), (scaleFactor * imageSize.height).toInt())

        return getBitmapWithBackgroundColor(context, uri, targetSize)
    }

    suspend fun convertBitmapToBase64(bitmap: Bitmap, quality: Int): String {
        return withContext(Dispatchers.IO) {
            ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
                Base64.encodeToString(it.toByteArray(), 0)
            }
        }
    }

    suspend fun createTempFile(context: Context, fileName: String, extension: String): File {
        return withContext(Dispatchers.IO) {
            // The prefix must be at least three characters, so fileName needs at least two. The
            // extension is used verbatim as the suffix, so it must include the dot if one is
            // wanted.
            File.createTempFile(
                "${fileName}_",
                extension,
                getResizedFolder(context)
            )
        }
    }

    suspend fun getResizedFolder(context: Context): File = withContext(Dispatchers.IO) {
        // Temp files live in cacheDir/resized, which is created on first use.
        val folder = File(context.cacheDir, "resized")
        if (!folder.exists()) {
            folder.mkdir()
        }
        folder
    }

    suspend fun saveBitmap(file: File, bitmap: Bitmap, quality: Int) = withContext(Dispatchers.IO) {
        FileOutputStream(file).use { stream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            stream.flush()
        }
    }

    suspend fun isRotatedImage(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            // A null stream yields false. Only FileNotFoundException is caught and logged, so
            // other failures propagate.
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val orientation = ExifInterface(stream).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
                // Only the 90 and 270 degree orientations count, since those swap width and
                // height. A missing tag reads as normal.
                orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270
            } ?: false
        } catch (e: FileNotFoundException) {
            AppLog.error("File not found")
            false
        }
    }

    /**
     * Whether the GIF at uri has more than one frame. Unreadable or unparsable data counts as not
     * animated.
     */
    suspend fun isAnimatedGif(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        try {
            // The whole file is read into memory for the parser.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return@withContext false
            val parser = GifHeaderParser()
            try {
                parser.setData(bytes).isAnimated
            } catch (e: IllegalStateException) {
                false
            } finally {
                // The parser is cleared so the image bytes are not held after the check.
                parser.clear()
            }
        } catch (e: IOException) {
            false
        }
    }
}
