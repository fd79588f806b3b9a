package app.media5

import android.content.Context
import android.net.Uri
import android.os.Build
import app.service.locator.ServiceLocator

/**
 * Saves files into the shared media collection: by display name and relative path from API 29,
 * by absolute path under the public directory before. Returns the Uris of the saved entries.
 */
class MediaFileSaver(private val context: Context) {

    companion object : ServiceLocator<MediaFileSaver>() {
        override fun create(context: Context): MediaFileSaver = MediaFileSaver(context)
    }

    fun save(request: MediaSaveRequest, strategy: ConflictStrategy): List<Uri> {
        val resolver = context.contentResolver
        val writer: MediaWriterBase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ScopedStorageMediaWriter(resolver)
        } else {
            LegacyMediaWriter(resolver, context)
        }
        val path = writer.findUniqueName(request.category, strategy.resolution)
        return request.entries.mapNotNull { entry ->
            val values = writer.createContentValues(request.category, entry.metadata, path)
            writer.insertMedia(entry.sourceUri, writer.getContentUri(request.category), values)
        }
    }
}
