/*
 * Transcodes a controller's edited video items one at a time. Each item gets an output file and a
 * `VideoEditProcessingData` request on the shared `TranscoderState.pendingTasks` queue. The
 * coroutine then suspends until the request's listener yields a `TranscodingResult`. Success
 * stores the output as a file URI on the item, and failure deletes the partial output.
 * Cancellation deletes every stored output and throws. `task.inputPath` and `task.outputFile`
 * describe only the item in flight and are cleared after each one.
 */
package app.mediapicker

import android.content.Context
import android.net.Uri
import android.util.Log
import app.media.transcoding.TranscoderState
import app.media.transcoding.VideoEditProcessorWorker
import app.aldatro.MediaUtils
import app.transcoding.TranscodingException
import gallery.VideoEditData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import media.transcoding.TranscodingPresetCondition
import media.transcoding.VideoEditProcessingData
import mt.w0_2

class TranscodeItemsCoroutine(
    private val context: Context,
    private val task: TranscodingController,
    private val outputFileProvider: () -> File?,
) {
    suspend fun run() {
        for (item in task.editedItems) {
            // An item whose provider returns null is skipped entirely: it is not transcoded and
            // gets no result URI.
            val outputFile = outputFileProvider() ?: continue

            val inputPath = if (MediaUtils.isLegacyStorageMode()) item.filePath else item.contentUri
            val presetCondition = TranscodingPresetCondition(null, false)
            val outputFilePath = outputFile.absolutePath
            // This runs before `videoEditData` is read on the next line, so the request carries
            // whatever edit state the item holds after loading.
            MediaUtils.loadEditorState(context, item)
            val editData = item.videoEditData

            task.inputPath = inputPath
            task.outputFile = outputFile
            // The continuation is handed only to the three listener actions, so the next item does
            // not start until this request reports a result.
            val r = suspendCancellableCoroutine<TranscodingResult> {
                if (!it.isActive) {
                    it.cancel()
                }
                val listener = TranscodingListener(
                    OnSucceedAction(it),
                    OnFailedAction(it),
                    OnCanceledAction(it)
                )
                val processingData = VideoEditProcessingData(
                    inputPath,
                    outputFilePath,
                    presetCondition,
                    editData,
                    listener,
                )
                Log.d("Task_PickerTranscoding", "requestTranscoding() $processingData")
                Log.d("VideoEditProcessor", "requestVideoEditProcessing $context $processingData")
                val requestQueue = TranscoderState.pendingTasks
                requestQueue.add(processingData)
                // Start a worker only when none is running
                if (TranscoderState.pendingFlow == null) {
                    // The queue was just appended to, so the empty branch only applies if another
                    // thread drained it between the add and this lock. In that case the shared
                    // transcoder state is reset instead of starting a worker.
                    synchronized(TranscoderState.INSTANCE) {
                        if (requestQueue.isEmpty()) {
                            TranscoderState.pendingFlow = null
                            TranscoderState.currentTask = null
                            TranscoderState.messageBuffer = null
                        } else {
                            // This launches in a new scope with its own job, so cancelling the
                            // caller's coroutine does not cancel the worker.
                            CoroutineScope(w0_2.b).launch { with(VideoEditProcessorWorker(context)) { runVideoEditProcessorWorker() } }
                        }
                    }
                }
            }
            Log.d("Task_PickerTranscoding", "handleResult mediaItem=${item.filePath}, result=$r")
            when (r) {
                TranscodingResult.Succeed -> {
                    val fileUri = Uri.fromFile(outputFile)
                    // Creates and attaches a `VideoEditData` if the item has none, so the result
                    // URI always has somewhere to go.
                    val videoEditData = item.videoEditData ?: VideoEditData().also { item.videoEditData = it }
                    videoEditData.resultFileUri = fileUri.toString()
                }

                // A failure is not fatal: the partial file is removed and the loop moves on to the
                // next item.
                TranscodingResult.Failed -> {
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                }

                // This also removes outputs from earlier items in this same loop. For example,
                // with three items, if the first succeeds and the second is canceled, the first
                // item's file is deleted and its URI cleared.
                TranscodingResult.Canceled -> {
                    // Clean up all previously processed files
                    task.editedItems
                        .filter { it.videoEditData?.resultFileUri.isNullOrBlank().not() }
                        .apply {
                            Log.d("Task_PickerTranscoding", "clearVideoEditData()")
                        }
                        .forEach { mediaItem ->
                            val resultFileUri = mediaItem.videoEditData?.resultFileUri ?: return@forEach
                            val path = Uri.parse(resultFileUri).path ?: return@forEach
                            val file = File(path)
                            if (file.exists()) {
                                file.delete()
                            }
                            mediaItem.videoEditData?.resultFileUri = null
                        }
                }
            }
            // The controller fields are cleared before the cancellation check, so they are null
            // even when an exception leaves the loop.
            task.inputPath = null
            task.outputFile = null
            if (r == TranscodingResult.Canceled) {
                // Throwing stops the remaining items and sends the cancellation to the caller's
                // error path.
                throw TranscodingException()
            }
        }
    }
}
