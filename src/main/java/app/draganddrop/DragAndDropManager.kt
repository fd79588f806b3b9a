package app.draganddrop

import android.content.Context
import android.net.Uri
import app.draganddrop.UploadErrorType.SOME_WERE_NOT_SHARED
import app.draganddrop.UploadErrorType.UNABLE_TO_SHARE
import app.draganddrop.UploadErrorType.UNKNOWN
import app.draganddrop.UploadState.UploadFailure.CanceledByUserFailure
import app.draganddrop.UploadState.UploadFailure.FileErrorFailure
import app.draganddrop.UploadState.UploadFailure.UploadErrorFailure
import app.draganddrop.UploadState.UploadFailure.WifiFailure
import app.draganddrop.UploadState.IdleState
import app.draganddrop.UploadState.InProgressState
import app.draganddrop.UploadState.SuccessState
import app.file.image.FileUploadError.FileCountError
import app.file.image.FileUploadError.NoFileExtensionError
import app.file.image.FileUploadError.UnsupportedFileError
import app.file.image.FileUploadError.VideoLengthError
import app.fileupload.FileUploadApiClient
import app.fileupload.FilePickerPreferences
import app.fileupload.FileUploadRequestData
import app.fileupload.FileUploadUtil
import app.fileupload.LorleVikFileUploader
import app.fileupload.UploadCall
import app.fileupload.hasExceededVideoLengthLimitFile
import app.util4.setPreferenceData
import app.file.image.getFileSizeInByte
import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesParameter
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID

/**
 * A utility class to handle drag and drop operations
 */
class DragAndDropManager(
    private val context: Context,
    private val scope: CoroutineScope,
    fileUploadApiClient: FileUploadApiClient,
    val uploader: FilePickerPreferences,
) {
    val compressor: LorleVikFileUploader =
        LorleVikFileUploader(context, fileUploadApiClient)

    @JvmField
    val pendingFiles: MutableList<Uri> = ArrayList()

    @JvmField
    val state: MutableStateFlow<UploadState> = MutableStateFlow(IdleState.INSTANCE)
    @JvmField
    var requestId: UUID? = null
    @JvmField
    val uploadJobs: MutableMap<String, UploadCall> =
        HashMap()

    @JvmField
    val results: MutableList<UploadStatus> = ArrayList()
    val stateFlow: StateFlow<UploadState> = state.asStateFlow()

    fun reset() {
        requestId = null
        pendingFiles.clear()
        uploadJobs.clear()
        results.clear()
    }

    /**
     * Every published state also clears the request. The requestId in the new state is read before
     * reset sets it to null.
     */
    fun publishState(newState: UploadState) {
        state.value = newState
        reset()
    }

    /**
     * The page answered a drop with sendFiles: the files wait under the current requestId for the
     * user's confirmation; nothing is sent from here.
     */
    fun updateWaitingForConfirmationProgress(sendFilesParameter: SendFilesParameter) {
        state.value = UploadState.WaitingForConfirmationState(requestId, sendFilesParameter)
    }

    suspend fun compressIfNeededAndThenUpload(
        param: SendFilesParameter,
        pendingFiles: List<FileUploadRequestData>,
    ) {
        state.value = InProgressState.INSTANCE

        val jobs = mutableListOf<Job>()

        // Start a compression job for every file
        for (it in pendingFiles) {
            val job = scope.launch {
                it.fileInfo.compress { }
            }
            // Entries are keyed by sendId, so a repeated sendId replaces the earlier entry.
            uploadJobs[it.sendId] = UploadCall(job, it)
            jobs.add(job)
        }
        // join all jobs
        jobs.joinAll()
        // proceed uploads
        uploadFiles(param, pendingFiles)

        // Check if there were any cancellations
        if (uploadJobs.values.any { it.done }) {
            publishState(CanceledByUserFailure(requestId))
            return
        }

        // Now we can safely check results
        val total = this.pendingFiles.size
        val count = results.count { it == UploadStatus.SUCCESS }

        publishState(
            when {
                // Example: total 3 with 2 successes gives SOME_WERE_NOT_SHARED. An empty result
                // list hits this first branch even when total is 0.
                count == 0 -> UploadErrorFailure(requestId, UNABLE_TO_SHARE)
                count < total -> UploadErrorFailure(requestId, SOME_WERE_NOT_SHARED)
                count == total -> SuccessState(requestId)
                else -> UploadErrorFailure(requestId, UNKNOWN)
            },
        )
    }

    /**
     * Handles the event when a "send files message" request is initiated. It performs several operations to prepare
     * and potentially upload files, including validation and compression, based on the details provided in the
     * [SendFilesParameter].
     *
     * @param param The parameters for sending files, encapsulated in a [SendFilesParameter] object.
     */
    suspend fun processSendFilesMessageResult(param: SendFilesParameter) {

        // Validate preconditions; if not met, publish failure state and return
        when {
            // The request must match the one currently held. A null requestId, as left by reset,
            // always fails here.
            requestId == null || requestId != param.id -> {
                publishState(UploadErrorFailure(requestId, UNKNOWN))
                return
            }

            pendingFiles.isEmpty() -> {
                publishState(UploadErrorFailure(requestId, UNKNOWN))
                return
            }

            // The count limit applies to the raw Uris, before unreadable ones are dropped.
            pendingFiles.size > param.maxFileCount -> {
                publishState(
                    FileErrorFailure(
                        requestId,
                        FileCountError(
                            param.maxFileCount,
                        ),
                    ),
                )
                return
            }
        }

        // Create file upload requests
        val uploadRequests = ArrayList<FileUploadRequestData>()
        for (uri in pendingFiles) {
            // A Uri whose request cannot be created is skipped. NoValidFileError is published only
            // if every Uri is skipped.
            val item = FileUploadRequestData.create(
                context = context,
                callbackId = param.id.toString(),
                requestInfo = param.requestInfo,
                androidUri = uri,
                compressParam = param.compressParam,
                extraNumber = param.timeoutInSeconds,
            ) ?: continue

            uploadRequests.add(item)
        }

        if (uploadRequests.isEmpty()) {
            publishState(FileErrorFailure(requestId, UnsupportedFileError.INSTANCE))
            return
        }

        // Validate file extension - every file must have one
        val allFilesHaveExtension = uploadRequests.all { File(it.filename).extension.length > 0 }
        if (allFilesHaveExtension.not()) {
            publishState(FileErrorFailure(requestId, NoFileExtensionError.INSTANCE))
            return
        }

        // Validate video length
        if (uploadRequests.hasExceededVideoLengthLimitFile(param.maxDurationInSeconds)) {
            publishState(
                FileErrorFailure(
                    requestId,
                    VideoLengthError(param.maxDurationInSeconds / 60),
                ),
            )
            return
        }

        // Handle WiFi requirement
        if (FileUploadUtil.shouldShowWiFiAlert(context, uploadRequests, uploader)) {
            // The preference is written before the failure is published. The failure carries the
            // params and requests.
            uploader.dataStore.getValue(uploader.context, FilePickerPreferences.delegatedProperties[0])
                .setPreferenceData(FilePickerPreferences.videoUploadWithoutWifiKey, true)
            publishState(
                WifiFailure(
                    param,
                    uploadRequests,
                ),
            )
            return
        }

        // Compress if needed and upload
        compressIfNeededAndThenUpload(param, uploadRequests)
    }

    private suspend fun uploadFiles(
        sendFileParam: SendFilesParameter,
        uploadRequests: List<FileUploadRequestData>,
    ) {
        val parallelJobs = mutableListOf<Job>()
        for (fileUploadRequest in uploadRequests) {
            val existingJob = uploadJobs[fileUploadRequest.sendId]
            // Only requests registered by the compression pass, and not yet done, are uploaded.
            if (existingJob == null || existingJob.done) continue

            val fileInfo = fileUploadRequest.fileInfo
            // skip compressible files
            if (fileInfo.isCompressible) continue

            // Files of unknown size or over maxSizeInBytes are skipped without adding a result, so
            // the success count stays below total.
            val fileSize = getFileSizeInByte(context, fileInfo.uri) ?: continue
            if (fileSize > sendFileParam.maxSizeInBytes) continue

            val job = scope.launch {
                UploadFileCoroutine(this@DragAndDropManager, fileUploadRequest).upload()
            }

            // The upload job replaces the compression entry for this sendId.
            uploadJobs[fileUploadRequest.sendId] = UploadCall(job, fileUploadRequest)

            // When parallel upload is off, each upload finishes before the next starts; parallel
            // uploads are all awaited below, so the results are counted only once every one ended.
            if (!sendFileParam.shouldUploadInParallel) job.join() else parallelJobs.add(job)
        }
        parallelJobs.joinAll()
    }
}
