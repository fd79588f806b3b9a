/*
 * Builds the upload job and file details for one picked file, giving it a fresh random send ID. It
 * returns null if the file details can't be created or no filename is found, so callers must
 * handle a missing result.
 */
package app.fileupload

import android.app.Activity
import android.net.Uri
import app.file.image.FileInfo
import app.util4.UriUtil
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompressParam
import java.util.UUID

data class FileUploadRequestBaseInfo(
    val dataUploadJob: DataUploadJob,
    val fileInfo: FileInfo,
) {
    companion object {
        suspend fun create(
            activity: Activity,
            androidUri: Uri,
            compressParam: CompressParam?,
        ): FileUploadRequestBaseInfo? {
            val sendId = UUID.randomUUID().toString()
            val fileInfo = FileInfo.create(
                context = activity,
                uri = androidUri,
                compressParam = compressParam,
            ) ?: return null
            // The name comes from fileInfo.uri, the URI that FileInfo produced, not from
            // androidUri.
            val filename = UriUtil.getFilename(activity, fileInfo.uri) ?: return null
            val dataUploadJob = DataUploadJob(
                sendId,
                filename,
                null,
            )
            return FileUploadRequestBaseInfo(
                dataUploadJob = dataUploadJob,
                fileInfo = fileInfo,
            )
        }
    }
}
