package app.filepicker

import android.app.Activity
import app.file.image.CreateThumbnailBitmapAction
import app.file.image.FileImageUtil
import app.fileupload.FileUploadRequestData
import app.fileupload.FileUploadRequestBaseInfo
import app.fileupload.UploadCall
import app.fileupload.UploadMode
import app.file.image.getFileSizeInByte
import com.linecorp.lorlevik.picker.PickerErrorType
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * The coroutine body started for the [files] of [request], by SelectedDataListHandler once the
 * preview is confirmed or by the picker's image and video result, with the members of [manager]
 * that [invokeSuspend] uses.
 */
class StartUploadProcessingCoroutine(
    private val manager: LorleVikFilePickerManager,
    val request: ShowPickerRequest,
    val files: List<FileUploadRequestData>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    val bridgeSender get() = manager.bridgeSender
    val lifecycleOwner get() = manager.lifecycleOwner
    val activity: Activity get() = manager.activity
    val pendingRequests get() = manager.pendingRequests
    val dataSource get() = manager.dataSource

    suspend fun sendJsonResult(item: FileUploadRequestData) = with(manager) { item.sendJsonResult() }

    suspend fun compressFileJob(item: FileUploadRequestData, isFirstProcessing: Boolean) =
        CompressFileJob(manager, item, isFirstProcessing).run()

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()
}

/**
 * Starts processing of upload.
 *
 *  - sends info about started processing
 *  - triggers thumbnail generation if it was requested
 *  - launches a job for every file and waits for all of them
 *
 * Afterwards every file that still has a pending call and is not compressible is checked against the
 * maximum file size and uploaded with [UploadMode.Picker].
 *
 * @see UploadMode
 * @see UploadCall
 */
suspend fun StartUploadProcessingCoroutine.invokeSuspend() {
    val callbackId = request.callbackId

    val baseInfoList = files.mapTo(ArrayList(files.size)) { fileUploadRequestData ->
        FileUploadRequestBaseInfo(fileUploadRequestData.dataUploadJob, fileUploadRequestData.fileInfo)
    }
    // tryEmit never suspends; an event the channel cannot take is dropped.
    bridgeSender.channel.tryEmit(UploadEvent.Started(callbackId, baseInfoList))

    if (request.param.shouldSendThumbnail) {
        // Thumbnail jobs are not awaited, so their events may interleave with compression
        // progress.
        files.forEach { item ->
            lifecycleOwner.launch {
                val bitmap = withContext(Dispatchers.IO) {
                    CreateThumbnailBitmapAction(activity, item.fileInfo).createThumbnail()
                }

                // A file whose thumbnail cannot be created gets no Thumbnail event and no error.
                if (bitmap == null) {
                    return@launch
                }

                val base64 = FileImageUtil.convertBitmapToBase64(bitmap, 85)
                bridgeSender.channel.tryEmit(UploadEvent.Thumbnail(item.callbackId, item.sendId, "data:image/jpeg;base64,$base64"))
            }
        }
    }

    val uploadJobs = files.mapIndexed { index, item ->
        val isFirstProcessing = index == 0
        val job = lifecycleOwner.launch {
            compressFileJob(item, isFirstProcessing)
        }
        // The call is registered before waiting so each file has a pending entry while it
        // compresses.
        pendingRequests[item.sendId] = UploadCall(job, item)
        job
    }
    // Uploads start only after every compression job has finished.
    uploadJobs.joinAll()

    files.forEachIndexed { index, item ->
        // skip files without a pending call or whose call is already done
        val job = pendingRequests[item.sendId]
        if (job == null || job.done) {
            return@forEachIndexed
        }

        if (!item.fileInfo.isCompressible) {
            val uri = item.fileInfo.uri
            val size = getFileSizeInByte(activity, uri)
            // A null here is reported as UNKNOWN and the file is skipped.
            if (size == null) {
                AppLog.logger.error("LATAND-689: File convert error")
                bridgeSender.sendUpload(item, PickerErrorType.UNKNOWN)
                return@forEachIndexed
            }

            // no need to check witdh/height because file does not need compression
            if (size > request.param.maxSizeInBytes) {
                bridgeSender.sendUpload(item, PickerErrorType.SIZE)
                return@forEachIndexed
            }

            sendJsonResult(item)
            val isFirstFile = index == 0
            val uploadJob = lifecycleOwner.launch {
                dataSource.requestUploadFile(
                    item,
                    UploadMode.Picker(bridgeSender, isFirstFile) { event, sendId ->
                        when {
                            // keep the call only for a retryable failure
                            event is UploadEvent.Success || !(event is UploadEvent.Failure && event.errorType.isRetryable) -> {
                                pendingRequests.remove(sendId)
                            }
                        }
                    }
                )
            }
            // Overwrites the compression call, so later lookups find the upload job.
            pendingRequests[item.sendId] = UploadCall(uploadJob, item)
            // Without background upload each file is uploaded to completion before the next one is
            // checked.
            if (!request.param.shouldUploadInParallel) {
                uploadJob.join()
            }
        }
    }
}
