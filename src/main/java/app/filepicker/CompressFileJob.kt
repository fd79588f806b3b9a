/*
 * Converts one picked file for upload and reports over the manager's bridge: progress 0 before
 * converting, then progress 1 on success or an UNKNOWN upload error on failure.
 */
package app.filepicker

import app.fileupload.FileUploadRequestData
import com.linecorp.lorlevik.picker.PickerErrorType

class CompressFileJob(
    private val manager: LorleVikFilePickerManager,
    private val file: FileUploadRequestData,
    private val compress: Boolean,
) {
    suspend fun run() {
        manager.bridgeSender.sendProgress(file.callbackId, file.sendId, 0f)

        val isSuccess = manager.convertPickedData(file, compress)
        if (isSuccess) {
            manager.bridgeSender.sendProgress(file.callbackId, file.sendId, 1f)
        } else {
            manager.bridgeSender.sendUpload(file, PickerErrorType.UNKNOWN)
        }
    }
}
