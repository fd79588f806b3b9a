/*
 * Drains TranscoderState.pendingTasks one task at a time inside a coroutine scope. For each task
 * it runs a DecorationListLoader in async, awaits the request data and queues it with
 * TranscodingManager, binding a ServiceConnector created on first use.
 * TranscoderState.messageBuffer is set to a fresh object for the run and serves as the lock around
 * decoration frame creation. It, currentTask and pendingFlow are cleared once the queue is empty.
 */
package app.media.transcoding

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.protobuf.a1_2
import com.linecorp.recorder.effect.VideoDecoration
import ou.FileUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.media.io.MediaItemFiles
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import media.transcoding.TranscodingServiceRequestData
import media.transcoding.TranscodingVideoEditRequestData
import media.transcoding.VideoEditProcessingData

class VideoEditProcessorWorker(private val context: Context) {

    suspend fun CoroutineScope.runVideoEditProcessorWorker() {
        TranscoderState.messageBuffer = Any()

        // The loop ends only when no task is left, so tasks added during a run are handled in the
        // same run.
        while (true) {
            val pendingTasks = TranscoderState.pendingTasks
            val task = if (pendingTasks.isNotEmpty()) pendingTasks.poll() else null
            if (task == null) break
            TranscoderState.currentTask = task
            Log.d(
                "VideoEditProcessor",
                "runVideoEditProcessorWorker ${TranscoderState.currentTask}"
            )
            // The deferred is kept in TranscoderState.pendingFlow while it is awaited.
            TranscoderState.pendingFlow = async {
                DecorationListLoader(context, task).load()
            }
            var requestData: TranscodingServiceRequestData? = null
            try {
                requestData = TranscoderState.pendingFlow?.await()
            } catch (e: CancellationException) {
                Log.d("VideoEditProcessor", "runVideoEditProcessorWorker cancelException", e)
            }
            requestData?.let { requestTranscoding(it) }
        }

        TranscoderState.pendingFlow = null
        TranscoderState.currentTask = null
        TranscoderState.messageBuffer = null
    }

    private fun requestTranscoding(ts: TranscodingServiceRequestData) {
        Log.d("PickerTranscoder","requestTranscoding $context $ts")
        // Only the application context is kept, and only weakly.
        TranscodingManager.contextRef = WeakReference(context.applicationContext)
        TranscodingManager.pendingTasks.add(ts)

        context.applicationContext.also { context ->
            synchronized(TranscodingManager.instance) {
                Log.d("PickerTranscoder", "requestBindService")
                if (TranscodingManager.connector == null) {
                    TranscodingManager.connector =
                        ServiceConnector(TranscodingManager.serviceClientLazy.value as ImpressionLock).apply {
                            listener = TranscodingManager.ServiceListener()
                        }
                }

                TranscodingManager.connector?.bind(context)
            }
        }
    }

    private class DecorationListLoader(
        private val context: Context,
        private val item: VideoEditProcessingData
    ) {

        fun load(): TranscodingServiceRequestData {
            // The decoration list stays null when there is no raw data, no cache dir, the
            // directory cannot be created, or messageBuffer was already cleared.
            val list = item.videoEditData?.videoDecorationRawDataList?.let { list ->
                // Output directory for the decoration frames; dropped if it cannot be created
                val outputDir = MediaItemFiles.getCacheDir(context)?.let { cacheDir ->
                    val dir = File(cacheDir, "decorated_anim_" + System.currentTimeMillis())
                    if (runCatching { FileUtils.ensureDirectory(dir) }.exceptionOrNull() != null) null else dir
                }
                outputDir?.let { dir ->
                    TranscoderState.messageBuffer?.let { lock ->
                        synchronized(lock) {
                            // Entries for which a1_2.j returns null are dropped.
                            list.mapNotNullTo(ArrayList<VideoDecoration>()) {
                                a1_2.j(context, it, dir)
                                    .also { deco -> Log.d("Multiple_FrameExtractor", "createVideoDecorationList() videoDecoration $deco") }
                            }
                        }
                    }
                }
            }
            val callback = ForwardingCallback(item)
            val pickerPh =
                MediaUtils.getOrCreate(context, AppSettingsStore.KEY).pickerPhase()
            val orig = item.originalFilePath
            val targetPath = item.targetFilePath
            val preset = item.presetCondition
            // Edit data is null when the item has no videoEditData; otherwise the possibly null
            // decoration list is passed with a null last argument.
            val editData = item.videoEditData?.let {
                TranscodingVideoEditRequestData(
                    it.startPointInUs,
                    it.endPointInUs,
                    it.isMute,
                    it.filterRawData,
                    it.videoTransformData,
                    list,
                    null
                )
            }
            val ts = TranscodingServiceRequestData(
                orig,
                targetPath,
                preset,
                editData,
                callback,
                pickerPh
            )
            return ts
        }
    }
}
