/*
 * Returns a URI's size in bytes. A non-content URI is treated as a file path and measured with
 * File.length(). A content URI is queried on the IO dispatcher for the "_size" column of its first
 * row.
 */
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
    // A missing file gives 0 from File.length(), not null; only a URI without a path gives null.
    uri.path?.let { File(it).length() }
} else getFileSizeForContentUri(context, uri)

suspend fun getFileSizeForContentUri(context: Context, uri: Uri): Long? = withContext(Dispatchers.IO) {
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex("_size")
            if (columnIndex >= 0) cursor.getLong(columnIndex) else null
        } else {
            null
        }
    }
}
