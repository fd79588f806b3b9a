package app.filepicker

import android.net.Uri
import android.os.Build
import app.file.image.FileUploadError
// PENDING(picker) import com.linecorp.lorlevik.picker.contract.LineAldaTroRequest
// PENDING(picker) import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType
import kotlinx.coroutines.withContext
import logging.AppLog
import mt.w0_2
// PENDING(picker) import permissions.PermissionEventLogContract
// PENDING(picker) import permissions.PermissionType

class ShowMediaDataInEditorTask(
    private val uri: Uri,
    private val manager: LorleVikFilePickerManager,
    private val isGalleryPicker: Boolean
) {
    suspend fun run() {
        val viewModel = manager.viewModel
        val processingRequest = viewModel.showPickerRequest
        // Cleared before validation so the request is consumed once; an invalid file leaves it
        // cleared.
        viewModel.setShowPickerRequest(null)

        if (processingRequest == null) {
            AppLog.warn("LATAND-689: No processingRequest")
            return
        }

        // Validation runs on the w0_2.b context rather than the caller's.
        val valid = withContext(w0_2.b) {
            ValidateCapturedMediaCoroutine(uri, manager, isGalleryPicker).run()
        }

        if (!valid) {
            FileUploadError.showDialog(
                FileUploadError.UnsupportedFileError.INSTANCE,
                manager.activity
            )
            return
        }

        // PENDING(picker) // Identity check on the enum; any type other than SEND hides the send button.
        // PENDING(picker) val showSendButton =
        // PENDING(picker)     processingRequest.param.previewOptions.completionButtonType === CompletionButtonType.SEND
        // PENDING(picker) val request = LineAldaTroRequest(
        // PENDING(picker)     uri,
        // PENDING(picker)     isGalleryPicker,
        // PENDING(picker)     showSendButton,
        // PENDING(picker)     processingRequest.param.isEditable
        // PENDING(picker) )

        // Restored only on the valid path, just before the editor or permission dialog opens.
        viewModel.setShowPickerRequest(processingRequest)

        // PENDING(picker) // From Android 10 (Q) the editor opens directly; older versions ask for storage write
        // PENDING(picker) // permission first.
        // PENDING(picker) if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // PENDING(picker)     manager.aldaTroLauncher.launch(request)
        // PENDING(picker) } else {
        // PENDING(picker)     // Keep the editor request until the storage permission result arrives
        // PENDING(picker)     viewModel.editorRequestState = request
        // PENDING(picker)     manager.permissionDialogLauncher.launch(
        // PENDING(picker)         PermissionEventLogContract(PermissionType.WRITE_STORAGE, null)
        // PENDING(picker)     )
        // PENDING(picker) }
    }
}
