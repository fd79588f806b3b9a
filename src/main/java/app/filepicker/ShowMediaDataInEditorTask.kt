/*
 * Opens a picked or captured media URI in the editor. It takes the pending picker request out of
 * the view model and validates the URI on the w0_2.b context. An invalid file shows the
 * unsupported-file dialog. A valid one gets a LineAldaTroRequest built for it, and the picker
 * request is put back. On Android Q and later the editor launches directly; below Q the request is
 * stored in editorRequestState and a write-storage permission prompt is launched first.
 */
package app.filepicker

import android.net.Uri
import android.os.Build
import app.file.image.FileUploadError
import com.linecorp.lorlevik.picker.contract.LineAldaTroRequest
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompletionButtonType
import kotlinx.coroutines.withContext
import logging.AppLog
import mt.w0_2
import permissions.PermissionEventLogContract
import permissions.PermissionType

class ShowMediaDataInEditorTask(
    private val uri: Uri,
    private val manager: LorleVikFilePickerManager,
    private val isGalleryPicker: Boolean
) {
    suspend fun run() {
        val viewModel = manager.viewModel
        val processingRequest = viewModel.showPickerRequest
        // The request is cleared before validation and restored only on success. A rejected file
        // therefore leaves no pending request, and a call made in the meantime reads null and
        // returns early.
        viewModel.setShowPickerRequest(null)

        if (processingRequest == null) {
            AppLog.warn("LATAND-689: No processingRequest")
            return
        }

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

        // The send button is shown only when the completion type is exactly
        // CompletionButtonType.SEND, compared by identity.
        val showSendButton =
            processingRequest.param.previewOptions.completionButtonType === CompletionButtonType.SEND
        val request = LineAldaTroRequest(
            uri,
            isGalleryPicker,
            showSendButton,
            processingRequest.param.isEditable
        )

        viewModel.setShowPickerRequest(processingRequest)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            manager.aldaTroLauncher.launch(request)
        } else {
            // Keep the editor request until the storage permission result arrives
            viewModel.editorRequestState.set(PickerViewModel.delegates[5].name, request)
            manager.permissionDialogLauncher.launch(
                PermissionEventLogContract(PermissionType.WRITE_STORAGE, null)
            )
        }
    }
}
