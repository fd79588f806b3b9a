package app.file.image

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Get file size of [Uri]
 *
 * @return [Long] or null if cannot read file
 */
suspend fun getFileSizeInByte(context: Context, uri: Uri): Long? = if (uri.scheme != "content") {
    // For non-content URIs, the path is read directly. The result is null only when the URI has no
    // path.
    uri.path?.let { File(it).length() }
} else withContext(Dispatchers.IO) {
    app.file.image.FileSizeContinuation(uri)
}
