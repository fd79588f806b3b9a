/*
 * Turns a web page's ShowPickerRequest into a native pick and sends the picked files back as
 * UploadEvents on bridgeSender.channel. checkPermissionsThenOpen and dispatchRequest choose a
 * launcher by PickerType. The active request is stored in viewModel before each launch.
 * onPickerResult takes that request and clears it, then checks the selection for count, MIME type,
 * extension, video length and the Wi-Fi alert. Accepted picks either go to processPickedUris for
 * inline base64 data URLs, or to handlePickedFiles for a confirm preview or for conversion and
 * upload. All launchers are registered while the manager is constructed, so it has to be built
 * before the fragment is created, as AndroidX requires of registerForActivityResult.
 */
package app.filepicker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import analytics2.AnalyticsCategory
import analytics2.AnalyticsFilePickerEventTraceMonitor
import analytics2.AnalyticsLogger
import android.content.pm.PackageManager
import app.file.image.DismissAction
import app.file.image.FileUploadError
import app.file.image.ImageFileInfo
import app.filepicker2.PickerConfirmDialog
import app.fileupload.FileUploadApiClient
import app.fileupload.FileUploadRequestBaseInfo
import app.fileupload.FileUploadRequestData
import app.fileupload.FileUploadUtil
import app.fileupload.FilePickerPreferences
import app.fileupload.LorleVikFileUploader
import app.fileupload.UploadCall
import app.fileupload.hasExceededVideoLengthLimitFile
import app.permission.PermissionResultCallback
import app.util4.UriUtil
import app.util4.setPreferenceData
import app.file.image.getFileSizeInByte
import com.linecorp.lorlevik.picker.PickerStage
import com.linecorp.lorlevik.picker.contract.CameraCaptureContract
import com.linecorp.lorlevik.picker.contract.DocumentPickerContract
import com.linecorp.lorlevik.picker.contract.AldaTroContract
import com.linecorp.lorlevik.picker.contract.MediaPickerContract
import com.linecorp.lorlevik.picker.contract.CameraCaptureRequest
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompressParam
import com.linecorp.lorlevik.webview.bridge.eventhandler.PickerType
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mediapicker.events.ActivityResultHandler
import permissions.MultiplePermissionsContract
import permissions.PermissionType
import permissions.PermissionEventLogContract
import permissions.SinglePermissionContract
import java.io.File
import java.util.ArrayList

/**
 * Every launcher is registered on the given web app fragment, and each is paired with a listener
 * object built from this manager and a small integer.
 */
class LorleVikFilePickerManager(
    activity: FragmentActivity,
    activityResultCaller: LorleVikWebAppFragment,
    private val lifecycleScope: LifecycleCoroutineScope,
    @JvmField val viewModel: PickerViewModel,
    client: FileUploadApiClient,
    val bridgeSender: UploadEventSender,
    @JvmField val eventLogger: AnalyticsLogger,
    @JvmField val fragmentManager: FragmentManager,
    private val preferences: FilePickerPreferences
) {
    @JvmField val activity: Activity = activity
    @JvmField val lifecycleOwner: LifecycleCoroutineScope = lifecycleScope
    @JvmField val pendingRequests = hashMapOf<String, UploadCall>()
    @JvmField val contentResolver = activity.contentResolver
    /**
     * Uploader built from the host activity and the API client given to the constructor.
     */
    internal val dataSource: LorleVikFileUploader =
        LorleVikFileUploader(
            activity,
            client
        )

    /**
     * Public so code outside this class can launch it; nothing in this class launches it.
     */
    @JvmField val aldaTroLauncher = activityResultCaller.registerForActivityResult(
        AldaTroContract(
            activity
        ),
        AldaTroListener(this, 0)
    )
    private val pickerLauncher = activityResultCaller.registerForActivityResult(
        MediaPickerContract(
            activity,
            eventLogger
        ),
        PickerSelectionListener(this, 0)
    )
    /**
     * Kept as a field, not only registered, because openCamera passes the same contract instance
     * to CameraCaptureRequest.createRequest.
     */
    private val cameraContract = CameraCaptureContract(
        activity,
        viewModel,
        eventLogger
    )
    private val cameraLauncher = activityResultCaller.registerForActivityResult(
        cameraContract,
        CameraCaptureListener(this, 0)
    )
    /**
     * The false flag selects single-document picking; openDocumentPicker uses this launcher when
     * maxFileCount is 0 or 1.
     */
    private val documentLauncher = activityResultCaller.registerForActivityResult(
        DocumentPickerContract(
            false,
            eventLogger
        ),
        PermissionResultCallback(2, this)
    )
    /**
     * The true flag selects multi-document picking, chosen by openDocumentPicker when maxFileCount
     * is above 1.
     */
    private val multiDocumentLauncher = activityResultCaller.registerForActivityResult(
        DocumentPickerContract(
            true,
            eventLogger
        ),
        ActivityResultHandler(2, this)
    )

    /**
     * Built with a null logger, unlike permissionErrorLauncher below; it is public and is not
     * launched in this class.
     */
    @JvmField val permissionDialogLauncher = activityResultCaller.registerForActivityResult(
        SinglePermissionContract(
            activity,
            null
        ),
        AldaTroListener(this, 1)
    )
    /**
     * Launched by checkPermissionsThenOpen when exactly one permission is required and it is
     * missing, with the analytics category for that picker type.
     */
    private val permissionErrorLauncher = activityResultCaller.registerForActivityResult(
        SinglePermissionContract(
            activity,
            eventLogger
        ),
        PickerSelectionListener(this, 1)
    )
    /**
     * Launched by checkPermissionsThenOpen with the whole permission array when more than one
     * permission is required and at least one is missing.
     */
    private val permissionRequestLauncher = activityResultCaller.registerForActivityResult(
        MultiplePermissionsContract(
            activity,
            true
        ),
        CameraCaptureListener(this, 1) as ActivityResultCallback<Map<String, Boolean>>
    )

    /**
     * Camera capture needs a media type already set in viewModel; it is read and cleared at once,
     * so a second call without a new type returns without opening anything.
     */
    fun openCamera(request: ShowPickerRequest) {
        val capturedSpec = viewModel.capturedMediaType
        viewModel.setCapturedMediaType(null)
        if (capturedSpec == null) {
            return
        }
        lifecycleScope.launch {
            // When createRequest returns null the coroutine ends before the request is stored, so
            // no camera is launched and no request is pending.
            val cameraRequest =
                CameraCaptureRequest.createRequest(cameraContract, capturedSpec) ?: return@launch
            // Stored just before launching so that the result handling can find the request that
            // opened the camera.
            viewModel.setShowPickerRequest(request)
            cameraLauncher.launch(cameraRequest)
        }
    }

    fun openMediaPicker(request: ShowPickerRequest) {
        eventLogger.logScreenEvent(AnalyticsCategory.MEDIA_PICKER)
        viewModel.setShowPickerRequest(request)
        // The request is stored before the launch, because the picker result is matched against
        // viewModel.showPickerRequest.
        pickerLauncher.launch(request.param)
    }

    fun dispatchRequest(request: ShowPickerRequest) {
        try {
            when (request.param.type) {
                // IMAGE, VIDEO and MEDIA all share the media picker; its contract receives the
                // whole param and decides what is shown.
                PickerType.IMAGE, PickerType.VIDEO, PickerType.MEDIA -> openMediaPicker(request)
                PickerType.CAMERA -> openCamera(request)
                PickerType.FILE -> openDocumentPicker(request)
            }
        } catch (e: ActivityNotFoundException) {
            sv.a_2.a.j(e, "Activity not found")
        }
    }

    fun checkPermissionsThenOpen(request: ShowPickerRequest) {
        // Stored before any permission prompt, so the request is still present after a permission
        // dialog launched below.
        viewModel.setShowPickerRequest(request)
        val pickerParam = request.param
        // On API 33 and above, media reads use the separate image and video permissions and FILE
        // needs none; below 33, every non-camera type asks for READ_STORAGE.
        val requiredPermissionArray: Array<PermissionType> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (pickerParam.type) {
                PickerType.CAMERA -> arrayOf(
                    PermissionType.CAMERA
                )
                PickerType.IMAGE -> arrayOf(
                    PermissionType.READ_IMAGE
                )
                PickerType.VIDEO -> arrayOf(
                    PermissionType.READ_VIDEO
                )
                PickerType.MEDIA -> arrayOf(
                    PermissionType.READ_IMAGE,
                    PermissionType.READ_VIDEO
                )
                // The empty array means the loop below never runs, so FILE on API 33 and above is
                // always dispatched directly.
                PickerType.FILE -> arrayOf()
            }
        } else {
            when (pickerParam.type) {
                PickerType.CAMERA -> arrayOf(
                    PermissionType.CAMERA
                )
                PickerType.IMAGE -> arrayOf(
                    PermissionType.READ_STORAGE
                )
                PickerType.VIDEO -> arrayOf(
                    PermissionType.READ_STORAGE
                )
                PickerType.MEDIA -> arrayOf(
                    PermissionType.READ_STORAGE
                )
                PickerType.FILE -> arrayOf(
                    PermissionType.READ_STORAGE
                )
            }
        }
        // The first missing permission decides the flow; any result other than PERMISSION_GRANTED
        // counts as missing.
        for (permission in requiredPermissionArray) {
            if (a3.a_2.a(activity, permission.permissionName) != PackageManager.PERMISSION_GRANTED) {
                // For MEDIA on API 33 and above with READ_IMAGE granted but READ_VIDEO missing,
                // both permissions are requested again together through the multiple-permission
                // launcher.
                if (requiredPermissionArray.size != 1) {
                    permissionRequestLauncher.launch(requiredPermissionArray)
                    return
                }
                val permission2 = requiredPermissionArray.single()
                // With a single permission, the category picks the error dialog logging: camera or
                // media, and none for FILE, which only needs READ_STORAGE below API 33.
                val logCategory: AnalyticsCategory? = when (pickerParam.type) {
                    PickerType.CAMERA -> AnalyticsCategory.CAMERA_PICKER_PERMISSION_ERROR_DIALOG
                    PickerType.IMAGE, PickerType.VIDEO, PickerType.MEDIA -> AnalyticsCategory.MEDIA_PICKER_PERMISSION_ERROR_DIALOG
                    PickerType.FILE -> null
                }
                permissionErrorLauncher.launch(
                    PermissionEventLogContract(
                        permission2,
                        logCategory
                    )
                )
                return
            }
        }
        // Reached only when every required permission is already granted.
        dispatchRequest(request)
    }

    fun openDocumentPicker(request: ShowPickerRequest) {
        val types = request.param.mimeTypeList?.toTypedArray() ?: arrayOf("*/*")
        val launcher = if (request.param.maxFileCount > 1) {
            multiDocumentLauncher
        } else {
            documentLauncher
        }
        eventLogger.logScreenEvent(AnalyticsCategory.DOCUMENT_PICKER)
        viewModel.setShowPickerRequest(request)
        launcher.launch(types)
    }

    /**
     * The request is taken and cleared before anything else, so a repeated or late result cannot
     * reuse it; a cancelled pick with no URIs ends silently with the request already cleared.
     */
    @SuppressLint("TooDeepNestedLambdas")
    fun onPickerResult(selectedUris: Array<Uri>) {
        val promptRequest = viewModel.showPickerRequest
        viewModel.setShowPickerRequest(null)
        if (promptRequest == null) {
            return
        }
        if (selectedUris.isEmpty()) {
            return
        }
        sv.a_2.a.b("ShowPicker result: " + selectedUris.toList())
        val param = promptRequest.param
        val maxSelectionCount = param.maxFileCount
        // Only FILE picks are counted here; for example, with maxFileCount 3 and 4 documents
        // picked, FileCountError(3) is shown and nothing is processed.
        if (param.type == PickerType.FILE && selectedUris.size > maxSelectionCount) {
            FileUploadError.FileCountError(maxSelectionCount).showDialog(
                activity,
                DismissAction.DISMISS
            )
            return
        }
        lifecycleScope.launch {
            val requestInfo = param.requestInfo
            // Without upload target info, or when base64 is asked for, the picks are encoded
            // inline rather than wrapped in FileUploadRequestData.
            if (requestInfo == null || param.shouldSendAsBase64) {
                processPickedUris(
                    promptRequest.callbackId,
                    selectedUris,
                    param.compressParam
                )
                return@launch
            }
            val requestDataList = ArrayList<FileUploadRequestData>()
            selectedUris.forEach { uri ->
                val conversionRequest = FileUploadRequestData.create(
                    activity,
                    promptRequest.callbackId,
                    requestInfo,
                    uri,
                    param.compressParam,
                    param.timeoutInSeconds
                )
                // URIs that create returns null for are dropped silently; an error is shown only
                // when every one is dropped.
                if (conversionRequest != null) {
                    requestDataList.add(conversionRequest)
                }
            }

            if (requestDataList.isEmpty()) {
                sv.a_2.a.e("LATAND-689: requestDataList is empty")
                FileUploadError.showDialog(
                    FileUploadError.UnsupportedFileError.INSTANCE,
                    activity
                )
                return@launch
            }

            val mimeTypeSet = param.mimeTypeList?.toHashSet()
            if (mimeTypeSet != null) {
                // Requested mime types may contain wildcards such as "image/*"
                val result = requestDataList.map { request -> request.fileInfo.uri }
                    .all { uri ->
                        val uriMimeType = UriUtil.getMimeType(contentResolver, uri)
                        if (uriMimeType != null && mimeTypeSet.isNotEmpty()) {
                            mimeTypeSet.any { type ->
                                uriMimeType.matches(Regex(type.split("*").joinToString(".*") { Regex.escape(it) }))
                            }
                        } else {
                            false
                        }
                    }

                // A single non-matching file rejects the whole selection.
                if (!result) {
                    // LATAND-689: Unsupported files exist
                    sv.a_2.a.c("LATAND-689: Unsupported files exist (requested " + mimeTypeSet + ")")
                    FileUploadError.showDialog(
                        FileUploadError.UnsupportedFileError.INSTANCE,
                        activity
                    )
                    return@launch
                }
            }

            requestDataList.forEach { request ->
                val targetFileFesc = File(request.filename)
                // A name such as "report", with no dot, has an empty extension; return@launch ends
                // the whole coroutine, not only this forEach step.
                if (targetFileFesc.extension.isEmpty()) {
                    sv.a_2.a.i("LATAND-689: No file extension file exists")
                    FileUploadError.showDialog(
                        FileUploadError.NoFileExtensionError.INSTANCE,
                        activity
                    )
                    return@launch
                }
            }

            if (requestDataList.hasExceededVideoLengthLimitFile(param.maxDurationInSeconds)) {
                // LATAND-1079: Too long video is selected
                sv.a_2.a.i("LATAND-1079: Too long video is selected")
                // The dialog receives maxDurationInSeconds / 60, for example 600 seconds shows as
                // 10.
                FileUploadError.VideoLengthError(param.maxDurationInSeconds / 60).showDialog(
                    activity,
                    DismissAction.DISMISS
                )
                return@launch
            }

            if (FileUploadUtil.shouldShowWiFiAlert(
                    activity,
                    requestDataList,
                    preferences
                )
            ) {
                // Remember that the Wi-Fi alert has been shown
                preferences.dataStore.getValue(preferences.context, FilePickerPreferences.delegatedProperties[0])
                    .setPreferenceData(FilePickerPreferences.videoUploadWithoutWifiKey, true)

                // After the alert, upload continues only through the dialog's callback lambda; the
                // preference flag was already written before the dialog was shown.
                FileUploadError.VideoUploadWithoutWifiError.INSTANCE.showDialog(activity) {
                    handlePickedFiles(promptRequest, requestDataList)
                }
            } else {
                handlePickedFiles(promptRequest, requestDataList)
            }
        }
    }

    private fun handlePickedFiles(
        promptRequest: ShowPickerRequest,
        requestDataList: List<FileUploadRequestData>
    ) {
        // FILE picks go through a confirmation preview first. Image and video picks are converted
        // and uploaded without it.
        if (promptRequest.param.type == PickerType.FILE) {
            // The confirm dialog gets its own mutable copy of the list, so what the dialog does to
            // it does not touch the caller's list.
            val _actions = requestDataList.toMutableList()
            val _previewOptions = promptRequest.param.previewOptions
            val confirm = PickerConfirmDialog()
            confirm.dataList = _actions
            confirm.previewOptions = _previewOptions
            // The listener holds the manager and the original request, so the confirmed items are
            // handled with the request that opened the picker.
            confirm.onConfirmListener = SelectedDataListHandler(this, promptRequest)
            confirm.show(fragmentManager, "ConfirmPreview")
        } else {
            // The same processing as the preview's Send: each file converted, then uploaded.
            lifecycleScope.launch(Dispatchers.Main, block = StartUploadProcessingCoroutine(this, promptRequest, requestDataList, null))
        }
    }

    /**
     * All-or-nothing: if any URI fails FileUploadRequestBaseInfo.create, the counts differ, an
     * error dialog is shown and no event is emitted; for example 2 of 3 created stops here.
     */
    suspend fun processPickedUris(
        callbackId: String,
        pickedUris: Array<Uri>,
        compressParam: CompressParam
    ) {
        val requests = ArrayList<FileUploadRequestBaseInfo>()
        pickedUris.forEach { item ->
            FileUploadRequestBaseInfo.create(activity, item, compressParam)
                ?.let(requests::add)
        }

        if (requests.size != pickedUris.size) {
            FileUploadError.showDialog(
                FileUploadError.UnsupportedFileError.INSTANCE,
                activity
            )
            return
        }

        requests.forEach { request ->
            val targetFile =
                File(request.dataUploadJob.filename)
            if (targetFile.extension.isEmpty()) {
                FileUploadError.showDialog(
                    FileUploadError.NoFileExtensionError.INSTANCE,
                    activity
                )
                return
            }
        }

        // Started lists every request, including any that the loop below then skips because its
        // fileInfo is not an ImageFileInfo.
        bridgeSender.channel.tryEmit(UploadEvent.Started(callbackId, requests))

        for (request in requests) {
            val fileInfo = request.fileInfo
            if (fileInfo !is ImageFileInfo) {
                sv.a_2.a.c("Invalid sendBase64Data request")
                continue
            }

            // Compression runs before metadata and encoding, so the JSON and the data URL describe
            // the compressed file; the callback passed in ignores progress values.
            fileInfo.compress(IntConsumerNoOp.INSTANCE as (Int) -> Unit)
            fileInfo.toJson()?.let { json ->
                bridgeSender.channel.tryEmit(
                    UploadEvent.SendMediaMetadata(callbackId, request.dataUploadJob.id, json)
                )
            }

            val fileUri = fileInfo.uri
            // The value sent as duration is the byte size from getFileSizeInByte, or 0 when that
            // returns null.
            val duration = getFileSizeInByte(activity, fileUri) ?: 0L
            // Reading and encoding the file runs on the IO dispatcher so the main thread is not
            // blocked.
            val data = withContext(Dispatchers.IO) { ReadUriBase64Task(this@LorleVikFilePickerManager, fileUri).run() }
            // Builds a data URL, for example "data:image/png;base64," followed by the encoded
            // bytes.
            val dataUrl = "data:" + fileInfo.mimeType + ";base64," + data

            bridgeSender.channel.tryEmit(
                UploadEvent.EncodedDataRequested(
                    callbackId,
                    request.dataUploadJob.id,
                    fileInfo.mimeType.toString(),
                    request.dataUploadJob.filename,
                    fileInfo.uri,
                    duration,
                    dataUrl
                )
            )
        }
    }

    /**
     * The encoding runs on the IO dispatcher, so it is safe to call from the main thread.
     */
    suspend fun encodeToBase64String(uri: Uri): String = mt.withContext(Dispatchers.IO, EncodeBase64Coroutine(this, uri, null))

    /**
     * Emits metadata keyed by the callback id and sendId; when toJson returns null, nothing is
     * sent.
     */
    internal suspend fun FileUploadRequestData.sendJsonResult() {
        this.fileInfo.toJson()?.let { json ->
            bridgeSender.channel.tryEmit(UploadEvent.SendMediaMetadata(this.callbackId, this.sendId, json))
        }
    }

    /**
     * The Boolean returned is whatever traceActionPerformance yields from the resize block.
     */
    suspend fun convertPickedData(request: FileUploadRequestData, notifyCallback: Boolean): Boolean = with(request) {
        // notifyCallback is handed to the trace monitor along with the fixed name
        // "convert_picked_data".
        val trace = AnalyticsFilePickerEventTraceMonitor(notifyCallback, "convert_picked_data")
        // The trace is given the file's byte size, or 0 when it cannot be read, and is tagged with
        // the CONVERT stage and the top-level MIME type, such as "image".
        val duration = getFileSizeInByte(activity, this.fileInfo.uri) ?: 0L

        val contentType = this.fileInfo.mimeType.type
        trace.traceActionPerformance(
            duration,
            PickerStage.CONVERT,
            mapOf(
                "dataType" to contentType
            )
        ) {
            TraceFileResizeCoroutine(this@LorleVikFilePickerManager, request).run()
        }
    }
}
