package media.export

import android.content.Context
import android.net.Uri
import app.aldatro.MediaUtils
import app.media5.ConflictStrategy
import app.media5.MediaCategory
import app.media5.MediaFileEntry
import app.media5.MediaFileSaver
import app.media5.MediaMetadata
import app.media5.MediaSaveRequest
import app.media5.OutputFormat
import java.io.File

/**
 * Saves a video into the shared video collection (Movies/LINE), named by the current time, as
 * MediaImageFileExporter does for images.
 */
internal class MediaVideoFileExporter {

    /** The user's answer to the dialog asking whether to save the original video. */
    enum class DialogChoice { Confirmed, Canceled }

    suspend fun exportFromFile(context: Context, file: File): Uri? = exportFromUri(context, Uri.fromFile(file))

    suspend fun exportFromUri(context: Context, uri: Uri): Uri? {
        val mediaFileSaver: MediaFileSaver = MediaUtils.getComponent(context, MediaFileSaver)
        val entry = MediaFileEntry(uri, MediaMetadata.Video(System.currentTimeMillis().toString(), OutputFormat.MP4))
        return mediaFileSaver.save(MediaSaveRequest(MediaCategory.Video, listOf(entry)), ConflictStrategy.Default).firstOrNull()
    }

    suspend fun copyOriginalVideoFileOrThrowException(context: Context, file: File): Uri =
        exportFromFile(context, file) ?: throw IllegalStateException("Failed to copy $file to the gallery.")
}
