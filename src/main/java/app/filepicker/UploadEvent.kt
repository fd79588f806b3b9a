package app.filepicker

import android.net.Uri
import app.bridge.JavaScriptEvent
import app.fileupload.FileUploadRequestBaseInfo
import app.fileupload.FileUploadRequestData
import com.google.gson.JsonElement
import com.linecorp.lorlevik.picker.PickerErrorType
import com.linecorp.lorlevik.picker.PickerStage
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Response

/**
 * What happens to the files of one showPicker call, sent to the page as the upload_data_* events.
 * toMessage gives the JSON the page receives; an empty message is not sent.
 */
sealed class UploadEvent {
    abstract val callbackId: String

    abstract fun toMessage(): String

    protected fun message(event: JavaScriptEvent, data: JSONObject): String =
        JavaScriptEvent.toJson(event.name, callbackId, data).toString()

    /** Processing of the picked files has started; lists each file's id, name and parameters. */
    class Started(override val callbackId: String, val requests: List<FileUploadRequestBaseInfo>) : UploadEvent() {
        override fun toMessage(): String {
            val files = JSONArray()
            requests.forEach { request ->
                val job = request.dataUploadJob
                files.put(JSONObject().put("id", job.id).put("name", job.filename).put("params", job.params))
            }
            return message(JavaScriptEvent.UploadDataStart.INSTANCE, JSONObject().put("files", files))
        }
    }

    /** Compression progress of one file, 0 to 1. */
    class Progress(override val callbackId: String, val sendId: String, val progress: Float) : UploadEvent() {
        override fun toMessage(): String = JavaScriptEvent.UploadDataProgress.INSTANCE
            .buildProgressMessage(callbackId, sendId, progress, UploadProcessType(PickerStage.CONVERT.value))
    }

    /** Upload progress of one file, 0 to 1. */
    class Uploading(override val callbackId: String, val sendId: String, val progress: Float) : UploadEvent() {
        override fun toMessage(): String = JavaScriptEvent.UploadDataProgress.INSTANCE
            .buildProgressMessage(callbackId, sendId, progress, UploadProcessType(PickerStage.UPLOAD.value))
    }

    /** Size, pixel size and duration of one file, once it is ready to send. */
    class SendMediaMetadata(override val callbackId: String, val sendId: String, val metadata: JSONObject) : UploadEvent() {
        override fun toMessage(): String =
            message(JavaScriptEvent.UploadDataMediaMetadata.INSTANCE, JSONObject().put("id", sendId).put("metadata", metadata))
    }

    /** A JPEG thumbnail of one file as a data URL. */
    class Thumbnail(override val callbackId: String, val sendId: String, val thumbnail: String) : UploadEvent() {
        override fun toMessage(): String =
            message(JavaScriptEvent.UploadDataThumbnail.INSTANCE, JSONObject().put("id", sendId).put("thumbnail", thumbnail))
    }

    /** One file sent to the page itself as a base64 data URL instead of being uploaded. */
    class EncodedDataRequested(
        override val callbackId: String,
        val sendId: String,
        val mimeType: String,
        val filename: String?,
        val uri: Uri,
        val duration: Long,
        val data: String,
    ) : UploadEvent() {
        override fun toMessage(): String = message(
            JavaScriptEvent.UploadDataSuccess.INSTANCE,
            JSONObject().put("id", sendId).put("type", mimeType).put("name", filename)
                .put("duration", duration).put("data", data)
        )
    }

    /** One file reached the server; info is the server's answer. */
    class Success(
        override val callbackId: String,
        val sendId: String,
        val mediaType: String,
        val name: String?,
        val size: Long,
        val info: String?,
    ) : UploadEvent() {
        override fun toMessage(): String = JavaScriptEvent.UploadDataSuccess.INSTANCE
            .buildSuccessMessage(size, callbackId, sendId, mediaType, name, info)
    }

    /** One file could not be converted or uploaded; a retryable error keeps it for retryUploadData. */
    class Failure(
        override val callbackId: String,
        val sendId: String,
        val errorType: PickerErrorType,
        val message: String?,
    ) : UploadEvent() {
        override fun toMessage(): String = message(
            JavaScriptEvent.UploadDataFailed.INSTANCE,
            JSONObject().put("id", sendId).put("errorType", errorType.label)
                .put("retryable", errorType.isRetryable).put("message", message)
        )
    }

    /** The page cancelled one file with cancelUploadData. */
    class Cancelled(override val callbackId: String, val sendId: String) : UploadEvent() {
        override fun toMessage(): String =
            message(JavaScriptEvent.UploadDataCanceled.INSTANCE, JSONObject().put("id", sendId))
    }

    override fun toString(): String = javaClass.simpleName + "(" + callbackId + ")"

    companion object {
        /** Success for a 2xx answer; otherwise a client (4xx), server (5xx) or other failure. */
        fun fromUploadResponse(
            response: Response<JsonElement>,
            requestData: FileUploadRequestData,
            fileSize: Long,
        ): UploadEvent {
            if (response.isSuccessful) {
                return Success(
                    requestData.callbackId,
                    requestData.sendId,
                    requestData.fileInfo.mimeType.toString(),
                    requestData.originalFilename,
                    fileSize,
                    response.body()?.toString(),
                )
            }
            val errorType = when (response.code()) {
                in 400..499 -> PickerErrorType.CLIENT
                in 500..599 -> PickerErrorType.SERVER
                else -> PickerErrorType.OTHER
            }
            return Failure(requestData.callbackId, requestData.sendId, errorType, response.message())
        }
    }
}
