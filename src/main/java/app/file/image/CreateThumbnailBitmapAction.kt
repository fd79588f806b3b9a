/*
 * Produces a thumbnail bitmap for an image or video file, and null for any other file kind. Images
 * are handed to FileImageUtil.getScaledThumbnailSize. Videos are loaded inside a cancellable
 * coroutine, and a CancellationSignal carries its cancellation to the platform loader. On Android
 * Q and later the content resolver builds the thumbnail. On older releases the media-store
 * thumbnail for the URI's numeric id is tried first, then a thumbnail made from the file path.
 */
package app.file.image

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class CreateThumbnailBitmapAction(private val context: Context, private val request: FileInfo) {

    suspend fun createThumbnail(): Bitmap? {
        val fileInfo = request
        if (fileInfo is ImageFileInfo) {
            // Images are scaled to at most 400 pixels wide, keeping their aspect ratio.
            return FileImageUtil.getScaledThumbnailSize(context, fileInfo.uri)
        }
        if (fileInfo !is VideoFileInfo) {
            return null
        }

        val uri = fileInfo.uri
        return suspendCancellableCoroutine { continuation ->
            val cancellationSignal = CancellationSignal()
            // Cancelling the coroutine cancels the signal, which loadThumbnail can observe.
            continuation.invokeOnCancellation { cancellationSignal.cancel() }

                val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        // The 400x400 size is a bound for the loader. An IOException from a
                        // missing or undecodable file becomes null.
                        context.contentResolver.loadThumbnail(
                            uri,
                            Size(400, 400),
                            cancellationSignal
                        )
                    } catch (e: IOException) {
                        null
                    }
                } else {
                    // Older releases: thumbnail by media id first, then from the file path
                    val contentId =
                        try {
                            android.content.ContentUris.parseId(uri)
                        } catch (e: UnsupportedOperationException) {
                            null
                        } catch (e: NumberFormatException) {
                            null
                        }
                    val fromId = contentId?.let {
                        MediaStore.Video.Thumbnails.getThumbnail(
                            context.contentResolver,
                            it,
                            MediaStore.Images.Thumbnails.MINI_KIND,
                            null
                        )
                    }
                    // This runs only when the id lookup gave no bitmap. The first row's DATA
                    // column supplies a path, and an empty cursor, a missing column or an empty
                    // path all end in null.
                    fromId ?: context.contentResolver.query(
                        uri,
                        arrayOf(MediaStore.MediaColumns.DATA),
                        null,
                        null,
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                            if (idx >= 0) cursor.getString(idx) else null
                        } else null
                    }
                        ?.takeIf { path -> path.isNotEmpty() }
                        ?.let { path ->
                            val f = File(path)
                            // A SecurityException counts as unreadable.
                            val canRead = try {
                                f.canRead()
                            } catch (e: SecurityException) {
                                false
                            }
                            if (canRead)
                                ThumbnailUtils.createVideoThumbnail(
                                    f.absolutePath,
                                    MediaStore.Images.Thumbnails.MINI_KIND
                                )
                            else null
                        }
                }

                // Null is delivered when no bitmap was made or the continuation is no longer
                // active.
                if (continuation.isActive && bitmap != null) {
                    continuation.resume(bitmap)
                } else {
                    continuation.resume(null)
                }
            }
        }
    }
