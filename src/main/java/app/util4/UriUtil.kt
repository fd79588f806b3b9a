/*
 * Helpers that derive a MIME type, file name, media duration or host match from URIs and strings.
 * Content URIs are answered by the ContentResolver, and file URIs by their path or extension
 * through MimeTypeMap. The suspending helpers move blocking queries and metadata reads onto the IO
 * dispatcher.
 */
package app.util4

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.media.MediaMetadataRetriever
import logging.AppLog
import java.io.File

object UriUtil {

    @JvmStatic
    fun getMimeType(resolver: ContentResolver, uri: Uri): String? {
        // Only content and file schemes are handled, and any other scheme returns null.
        when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                return resolver.getType(uri)
            }
            ContentResolver.SCHEME_FILE -> {
                if (uri.scheme == ContentResolver.SCHEME_FILE) {
                    val extension = File(uri.toString()).extension
                    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
            }
        }
        return null
    }

    // Appends the extension of mimeType when the filename's own extension does not match it.
    @JvmStatic
    fun fileNameWithExtension(
        filename: String,
        mimeType: String
    ): String {
        // An empty or generic binary type has no extension worth adding, so the name is kept.
        if (mimeType.isEmpty() || mimeType == "application/octet-stream") return filename
        val extensionFromMime = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: ""
        val extension = File(filename).extension
        val mt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: ""

        AppLog.info("MIME type: $mimeType -> $mt")
        AppLog.info("extension: $extensionFromMime -> $extension")

        // For example, "report.pdf" with "application/pdf" keeps its name because mt equals
        // mimeType, while "photo" with "image/jpeg" becomes "photo.jpg" when the map gives jpg for
        // that type.
        return if (mimeType != mt && extensionFromMime != extension && extensionFromMime.isNotEmpty())
            filename + "." + extensionFromMime
        else
            filename
    }

    fun hostMatchesDomain(urlString: String?, domainString: String): Boolean {
        if (urlString == null || urlString.isBlank()) return false
        val uri = Uri.parse(urlString)
        val host = uri.host
        if (host == null) {
            return false
        }
        // Matches the exact host or any subdomain: "a.example.com" matches "example.com", but
        // "badexample.com" does not, because the suffix must begin with a dot.
        return host == domainString || host.endsWith(".$domainString")
    }

    /**
     * The duration of the media at uri in seconds, read as milliseconds: "2500" gives 2.5. A URI
     * the retriever cannot read, or missing metadata, gives null.
     */
    suspend fun getMediaDurationInSeconds(context: Context, uri: Uri): Double? = withContext(Dispatchers.IO) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
        } catch (e: RuntimeException) {
            retriever.release()
            // The MIME type is looked up only for the warning message.
            val mimeType = getMimeType(context.contentResolver, uri)
            AppLog.warn(e, "Failed to retrieve metadata for $mimeType")
            return@withContext null
        }
        // The retriever is released after the read, whether or not a duration was found.
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        retriever.release()
        (duration ?: return@withContext null).toDouble() / 1000
    }

    suspend fun getFilenameFromContentUri(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver

        val filename = withContext(Dispatchers.IO) {
            // Only the display name column is requested, and either a null cursor or an empty one
            // gives null.
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }
        AppLog.info("filename: $filename")
        return filename
    }

    suspend fun getFilename(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> getFilenameFromContentUri(context, uri)
            ContentResolver.SCHEME_FILE -> {
                // A file URI without a path returns null; otherwise the last path segment is the
                // name.
                File(uri.path ?: return null).name
            }
            else -> {
                AppLog.error("Invalid Uri scheme: ${uri.scheme}")
                null
            }
        }
    }
}
