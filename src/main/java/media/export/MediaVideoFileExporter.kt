/*
 * Saves videos into the shared media collection through MediaFileSaver as MP4, each named by the
 * current time in milliseconds. exportEditedVideo first transcodes the item's edits into a cache
 * file while a progress dialog is shown. It suspends until the transcoder reports success or
 * error, or the dialog is cancelled, then saves the file and deletes it.
 * copyOriginalVideoFileOrThrowException saves a file unchanged.
 */
package media.export

import android.app.Dialog
import android.content.Context
import android.net.Uri
import app.media.transcode.TranscodingCancelException
import app.media.transcode.VideoNotEditedException
import app.transcode.TranscodeListener
import app.transcoding2.TranscodingCoreInfo
import app.trim.TrimConfig
import com.linecorp.line.common.PickerMediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import media.transcode.TranscodeRequest
import options.TrimRange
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
        // Only the first saved Uri is returned; a save that yields none gives null.
        return mediaFileSaver.save(MediaSaveRequest(MediaCategory.Video, listOf(entry)), ConflictStrategy.Default).firstOrNull()
    }

    /**
     * Transcodes the item's video with its edits (the trim range, the sound kept unless muted) into
     * a cache file and saves that; a video without edits throws VideoNotEditedException, a press
     * of back on the progress dialog TranscodingCancelException.
     */
    suspend fun exportEditedVideo(context: Context, mediaItem: PickerMediaItem, progressDialog: Dialog?): Uri? {
        val editData = mediaItem.videoEditData ?: throw VideoNotEditedException()
        val source = mediaItem.filePath ?: throw VideoNotEditedException()
        val target = File(context.cacheDir, "export_" + System.currentTimeMillis() + ".mp4")
        val request = TranscodeRequest(source, target.absolutePath)
        // Passing !isMute keeps the audio track only for an unmuted edit.
        request.fileInfo.config = TrimConfig(!editData.isMute, true)
        // A range is set only for a non-negative start before the end. For example, start 0 and
        // end 0 fail the check, so the whole source is transcoded.
        if (editData.endPointInUs > editData.startPointInUs && editData.startPointInUs >= 0) {
            request.setTrimRange(TrimRange(editData.startPointInUs, editData.endPointInUs, TrimRange.Mode.PREVIOUS_SYNC))
        }
        // Showing, cancel handling and dismissing of the dialog all run on the main dispatcher;
        // the suspension does not block that thread.
        withContext(Dispatchers.Main) {
            progressDialog?.show()
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    request.listener = object : TranscodeListener {
                        override fun onStarted() {}
                        override fun onProgress2(coreTranscodingInfo: TranscodingCoreInfo, start: Long, end: Long) {}
                        override fun onError(exception: Exception) {
                            // Checking isActive lets only the first outcome resume the
                            // continuation, since a second resume would throw.
                            if (continuation.isActive) continuation.resumeWith(Result.failure(exception))
                        }
                        override fun onSuccess(coreTranscodingInfo: TranscodingCoreInfo) {
                            if (continuation.isActive) continuation.resumeWith(Result.success(Unit))
                        }
                    }
                    progressDialog?.setOnCancelListener {
                        // Cancels any pending transcode future, then fails the wait with
                        // TranscodingCancelException, which leaves exportEditedVideo after the
                        // dialog is dismissed.
                        request.mediaTranscoder.pendingFuture?.get()?.cancel(true)
                        if (continuation.isActive) continuation.resumeWith(Result.failure(TranscodingCancelException()))
                    }
                    request.transcode(context)
                    // Cancelling the calling coroutine also cancels the pending transcode.
                    continuation.invokeOnCancellation { request.mediaTranscoder.pendingFuture?.get()?.cancel(true) }
                }
            } finally {
                progressDialog?.dismiss()
            }
        }
        return try {
            exportFromFile(context, target)
        } finally {
            // The cache file is deleted whether saving returns or throws.
            target.delete()
        }
    }

    /**
     * Unlike exportFromFile, this never returns null: a null save result becomes
     * IllegalStateException.
     */
    suspend fun copyOriginalVideoFileOrThrowException(context: Context, file: File): Uri =
        exportFromFile(context, file) ?: throw IllegalStateException("Failed to copy $file to the gallery.")
}
