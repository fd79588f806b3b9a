package app.file.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Size
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileImageUtil {
    suspend fun getScaledThumbnailSize(context: Context, uri: Uri): Bitmap? {
        // When no size can be read, null is returned and no bitmap is built.
        val imageSize = withContext(Dispatchers.IO, ImageSizeCoroutine(context, uri)) as Size? ?: return null
        // The factor is capped at 1, so images are only ever shrunk to 400 px wide. For example,
        // 1600x1200 gives 0.25 and 400x300, while 300x200 stays as it is.
        val scaleFactor = (400f / imageSize.width).coerceAtMost(1.0f)
        val targetSize = Size((scaleFactor * imageSize.width).toInt(), (scaleFactor * imageSize.height).toInt())

        return withContext(Dispatchers.IO, ColorBackgroundBitmapCoroutine(context, uri, targetSize)) as Bitmap?
    }

    suspend fun convertBitmapToBase64(bitmap: Bitmap, quality: Int): String {
        return withContext(Dispatchers.IO) {
            ByteArrayOutputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it)
                // Flag 0 is Base64.DEFAULT, whose output contains line breaks.
                Base64.encodeToString(it.toByteArray(), 0)
            }
        }
    }

    suspend fun createTempFile(context: Context, fileName: String, extension: String): File {
        return withContext(Dispatchers.IO) {
            // File.createTempFile needs a prefix of at least three characters, so fileName needs
            // at least two. A null folder falls back to the system temp directory.
            File.createTempFile(
                "${fileName}_",
                extension,
                withContext(Dispatchers.IO, ResizedFolderContinuation(context)) as File?
            )
        }
    }
}
