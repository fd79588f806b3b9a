package app.file.image

import android.content.Context
import android.net.Uri
import app.util4.UriUtil
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompressParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject

/**
 * Each subclass handles one kind of file. create picks the subclass from the MIME type.
 */
abstract class FileInfo(val mimeType: MediaType, val originalUri: Uri) {

    /** The file to send: the original, or the compressed copy once there is one. */
    open val uri: Uri
        get() = originalUri

    abstract suspend fun toJson(): JSONObject?

    abstract val isCompressible: Boolean

    abstract suspend fun compress(onProgress: (progressPercent: Int) -> Unit): Boolean

    companion object {
        /**
         * @return [FileInfo] for file with [uri] or null if [uri] is invalid
         */
        suspend fun create(
            context: Context, uri: Uri, compressParam: CompressParam?
        ): FileInfo? {
            // If the MIME type is unknown or fails to parse, create returns null.
            val mimeType =
                UriUtil.getMimeType(context.contentResolver, uri)?.let {
                    try {
                        it.toMediaType()
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                }
                    ?: return null

            // Dispatch uses only the top-level type, such as "image" or "video".
            return when (mimeType.type) {
                "image" -> {
                    ImageFileInfo.create(context, mimeType, uri, compressParam)
                }
                "video" -> {
                    // Videos whose duration cannot be read are handled as plain files
                    // instead of videos.
                    if (context.isSupportedMediaFormat(uri)) {
                        VideoFileInfo.create(
                            context,
                            mimeType,
                            uri
                        )
                    } else {
                        OtherFileInfo(context, mimeType, uri)
                    }
                }
                else -> OtherFileInfo(context, mimeType, uri)
            }
        }

        /**
         * A format counts as supported when getMediaDurationInSeconds returns a non-null result. The
         * check runs on the IO dispatcher.
         */
        suspend fun Context.isSupportedMediaFormat(uri: Uri): Boolean = withContext(Dispatchers.IO) {
            UriUtil.getMediaDurationInSeconds(this@isSupportedMediaFormat, uri)
        } != null
    }
}
