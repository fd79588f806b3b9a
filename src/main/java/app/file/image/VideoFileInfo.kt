/*
 * Wraps a picked video so it can be transcoded into a temp MP4 and then described as JSON. The
 * companion creates the temp file, compress runs one transcode through TranscodingClient and
 * records the outcome in two flags, and toJson reads metadata from whichever URI those flags
 * select. A suspended coroutine waits on the client's callback, and a listener cancels it if
 * progress stalls. Callers must run compress before toJson, which returns null while the file is
 * still compressible.
 */
package app.file.image

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.util4.UriUtil
import com.linecorp.multimedia.transcoding.TranscodingClient
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.AppLog
import okhttp3.MediaType
import org.json.JSONObject

internal class VideoFileInfo(
  private val context: Context,
  mimeType: MediaType,
  uri: Uri,
  private val file: File?
) : FileInfo(mimeType, uri) {
  /**
   * Each flag is set only by compress, and at most one becomes true, so one transcode attempt is
   * made per instance.
   */
  private var transcoded = false
  private var transcodeFailed = false

  internal companion object {
    suspend fun create(context: Context, mimeType: MediaType, uri: Uri): FileInfo {
      val file = FileImageUtil.createTempFile(context, "video", ".mp4")
      return VideoFileInfo(context, mimeType, uri, file)
    }
  }

  /**
   * True only while a temp file exists and no transcode attempt has finished.
   */
  override val isCompressible get() = !transcodeFailed && file != null && !transcoded
  /**
   * Before compress this already points at the not-yet-written temp file, so readers must wait for
   * isCompressible to turn false.
   */
  override val uri: Uri
    get() = if (transcodeFailed || file == null) originalUri else Uri.fromFile(file) ?: originalUri

  /**
   * Every return yields true; a failed transcode is recorded in transcodeFailed, so uri falls back
   * to the original.
   */
  override suspend fun compress(onProgress: (Int)->Unit): Boolean {
    val file = this.file ?: return true
    if (transcoded || transcodeFailed) {
      return true
    }

    AppLog.info("Transcode $originalUri start")
    transcoded = transcode(originalUri, file, onProgress)
    if (!transcoded) {
      transcodeFailed = true
      return true
    }
    // The sizes are read only for the log line.
    val oldSize = getFileSizeInByte(context, originalUri)
    val newSize = file.length()
    AppLog.info("Transcode success: $oldSize -> $newSize")
    return true
  }

  override suspend fun toJson(): JSONObject? {
    if (isCompressible) {
      AppLog.warn("File is not ready for $mimeType")
      return null
    }

    val metaInfo = MediaMetadataRetriever()
    try {
      // If the source cannot be opened, the retriever is released here and no JSON is produced.
      metaInfo.setDataSource(context, uri)
    } catch (e: RuntimeException) {
      metaInfo.release()
      AppLog.warn(e, "Failed to retrieve metadata for $mimeType")
      return null
    }

    // The retriever is released after the three reads, whether or not a duration was found.
    val durationMillis = metaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    val width = metaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    val height = metaInfo.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    metaInfo.release()
    if (durationMillis == null) return null

    val pixelSize = JSONObject()
    pixelSize.put("width", width)
    pixelSize.put("height", height)

    // The retriever reports milliseconds as text, e.g. "12345" becomes 12.345 seconds.
    val duration = durationMillis.toDouble() / 1000
    val json = JSONObject()
    json.put("contentDuration", duration)
    // fileSize follows uri, so it is the transcoded size after success and the original size after
    // failure.
    json.put("fileSize", getFileSizeInByte(context, uri))
    json.put("originalFileSize", getFileSizeInByte(context, originalUri))
    json.put("pixelSize", pixelSize)
    return json
  }

  // Only checks the duration of the video
  suspend fun isMaxDurationExceededVideoFile(maxSeconds: Int): Boolean {
    val duration = UriUtil.getMediaDurationInSeconds(context, originalUri) ?: return false
    // The duration is in seconds; toInt truncates, e.g. 60.999 gives 60, which does not exceed a
    // limit of 60.
    return duration.toInt() > maxSeconds
  }

  private suspend fun transcode(source: Uri, file: File, onProgress: (Int)->Unit): Boolean {
    val path = file.absolutePath ?: return false
    return try {
      // Suspends until the listener resumes with the result or the coroutine is cancelled.
      suspendCancellableCoroutine<Boolean> {
        // On cancellation, a request still in pending is removed; otherwise a matching request is
        // added to waiting and the client reconnects.
        it.invokeOnCancellation { _ ->
          TranscodingClient.appContext = context.applicationContext
          val requests = TranscodingClient.pending
          synchronized(requests) {
            val request = TranscodingClient.PendingRequest(source.toString(), path, null)
            val iterator = requests.iterator()
            var removed = false
            while (iterator.hasNext()) {
              val pending = iterator.next()
              if (pending == request) {
                // Still queued: drop it and report the cancellation to its callback
                iterator.remove()
                // Code 2 is not 1, so a listener receiving it treats the request as failed.
                pending.callback?.onResult(2, "")
                removed = true
                break
              }
            }
            if (!removed) {
              TranscodingClient.waiting.add(request)
              TranscodingClient.connect(TranscodingClient.appContext)
            }
          }
        }
        // The listener holds the continuation, so the request must be sent inside this block.
        val listener = TranscodeProgressListener(it, onProgress)
        TranscodingClient.request(context, source.toString(), path, listener)
      }
    } catch (e: NoProgressException) {
      AppLog.warn(e, "Exit transcode due to no progress")
      false
    }
  }

  class NoProgressException : CancellationException()

  // Forwards transcoding progress and result to the waiting coroutine and
  // cancels it once the progress has stayed unchanged for 100 reports.
  class TranscodeProgressListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val onCompressProgress: (Int)->Unit) : TranscodingClient.ClientCallback
  {
    private var lastPercent = Int.MIN_VALUE
    // Starting from MIN_VALUE, the first report always resets this; e.g. 40 then 100 more reports
    // of 40 bring it to zero and cancel.
    private var stallCount = 100

    override fun onProgress(percent: Int) {
      onCompressProgress.invoke(percent)
      if (lastPercent == percent) {
        if (--stallCount == 0) {
          continuation.cancel(NoProgressException())
        }
      } else {
        stallCount = 100
      }
      lastPercent = percent
    }

    override fun onResult(rc: Int, info: String) {
      // Only code 1 counts as success; any other code resumes with false.
      if (rc == 1) {
        continuation.resume(true)
      } else {
        AppLog.warn("Transcode failed: $rc:$info")
        continuation.resume(false)
      }
    }

    override fun getStats() = OPTIONS

    companion object {
      /**
       * A linked map keeps the options in insertion order when they are handed to the client.
       */
      private val OPTIONS = linkedMapOf(
        "width" to "960",
        "height" to "540",
        "bitrate" to "1800000",
        "fps" to "24",
        "profile" to "1",
      )
    }
  }
}
