/*
 * Uploads a file identified by a content URI to a server, either as a raw body or as multipart
 * form data, and reports the result to drag-and-drop or picker callers. requestUploadFile checks
 * the headers and file size, builds an UploadRequestBody, then branches on UploadMode.
 * createRequestBody picks the wire format and runs the client call on Dispatchers.IO. Picker
 * uploads run inside an analytics trace and publish an UploadEvent, while drag-and-drop uploads
 * report an UploadStatus. When the checks fail before any request, only Picker mode is notified;
 * drag-and-drop gets no callback.
 */
package app.fileupload

import android.content.ContentResolver
import android.content.Context
import analytics2.AnalyticsFilePickerEventTraceMonitor
import com.google.gson.JsonElement
import com.linecorp.lorlevik.picker.PickerErrorType
import com.linecorp.lorlevik.picker.PickerStage
import app.file.image.getFileSizeInByte
import app.draganddrop.UploadStatus
import app.filepicker.UploadEvent
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import retrofit2.Response
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class LorleVikFileUploader(val context: Context, val client: FileUploadApiClient) {

    val contentResolver: ContentResolver = context.contentResolver

    suspend fun requestUploadFile(requestData: FileUploadRequestData, mode: UploadMode) {
        val uri = requestData.fileInfo.uri
        // toMutableMap makes a new map, so adding CUSTOM_TIMEOUT below leaves requestData.headers
        // unchanged. A null header map aborts the upload.
        val requestHeaders = requestData.headers?.toMutableMap()
        if (requestHeaders == null) {
            if (mode is UploadMode.Picker) {
                mode.publisher.sendUpload(requestData, PickerErrorType.BUILD_REQUEST)
            }
            AppLog.logger.warn("LATAND-689: Invalid request header: ${requestData.callbackId}")
            return
        }

        // The timeout is scaled by 1000 and stored as a string header; when extraNumber is null,
        // no timeout header is added.
        requestData.extraNumber?.let { timeout ->
            requestHeaders[CUSTOM_TIMEOUT] = (timeout * 1000).toString()
        }
        val requestParam = requestData.params ?: hashMapOf()
        val fileSize: Long? = getFileSizeInByte(context, uri)
        // An unknown or zero size aborts here, before any body is built, because the size is
        // passed to UploadRequestBody and to the trace.
        if (fileSize == null || fileSize == 0L) {
            if (mode is UploadMode.Picker) {
                mode.publisher.sendUpload(requestData, PickerErrorType.BUILD_REQUEST)
            }
            AppLog.logger.warn("LATAND-689: Invalid request param: ${requestData.callbackId}")
            return
        }

        val fileBody = UploadRequestBody(
            fileSize,
            requestData.fileInfo.mimeType,
            this,
            uri,
            mode,
            requestData.callbackId,
            requestData.sendId
        )
        when (mode) {
            is UploadMode.DragAndDrop -> {
                // UnsupportedEncodingException is a subclass of IOException, so this catch also
                // handles it. A completed response with a non-2xx code maps to FAILED without
                // throwing.
                val status = try {
                    val response = createRequestBody(
                        requestData,
                        requestParam,
                        fileBody,
                        requestHeaders
                    )
                    if (response.isSuccessful) {
                        UploadStatus.SUCCESS
                    } else {
                        UploadStatus.FAILED
                    }
                } catch (e: IOException) {
                    AppLog.logger.error(e, "LATAND-2499: Upload failed (size=$fileSize) ${e.message}")
                    UploadStatus.FAILED
                }
                mode.onItemUploadCompleted(status, requestData.sendId)
            }
            is UploadMode.Picker -> {
                val eventTraceMonitor = AnalyticsFilePickerEventTraceMonitor(
                    mode.shouldTrace,
                    "upload_data"
                )
                // The block's final Boolean reports whether the event is a Success. The map adds
                // the mime type, host and upload method to the trace.
                eventTraceMonitor.traceActionPerformance(fileSize, PickerStage.UPLOAD, mapOf(
                    "dataType" to requestData.fileInfo.mimeType.type,
                    "domain" to requestData.url.host,
                    "uploadMethod" to "server"
                )) {
                    val event = try {
                        val response = createRequestBody(
                            requestData,
                            requestParam,
                            fileBody,
                            requestHeaders
                        )
                        UploadEvent.fromUploadResponse(response, requestData, fileSize)
                    } catch (e: IOException) {
                        AppLog.logger.error(e, "LATAND-689: Upload failed (size=$fileSize) ${e.message}")
                        UploadEvent.Failure(requestData.callbackId, requestData.sendId, PickerErrorType.OTHER, null)
                    }

                    // tryEmit does not suspend, and its result is ignored. The event goes to the
                    // channel before onUploadCompleted runs.
                    mode.publisher.channel.tryEmit(event)
                    mode.onUploadCompleted(event, requestData.sendId)
                    when (event) {
                        is UploadEvent.Success -> true
                        else -> false
                    }
                }
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    suspend fun createRequestBody(
        requestData: FileUploadRequestData,
        params: Map<String, String>,
        fileBody: RequestBody,
        headers: Map<String, String>
    ): Response<JsonElement> {
        // The check reads the caller's original header map and requires an exact string match. A
        // Content-Type with a boundary parameter or different casing takes the raw-body branch.
        return if (requestData.headers?.get("Content-Type") == "multipart/form-data") {
            val multipartMap = hashMapOf<String, RequestBody>()
            params.forEach {
                val bytes = it.value.toByteArray(Charsets.UTF_8)
                // Each parameter becomes a UTF-8 part with no media type.
                multipartMap[it.key] = bytes.toRequestBody(null, 0, bytes.size)
            }
            // Percent-encode the file name, leaving only RFC 5987 attr-chars as they are
            val filenameBytes = requestData.filename.toByteArray(charset(StandardCharsets.UTF_8.name()))
            // The initial capacity is twice the byte count. Escaped bytes take three characters,
            // so the builder may still grow.
            val encodedFilename = StringBuilder(filenameBytes.size shl 1)
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val attrChars = byteArrayOf(
                33, 35, 36, 38, 43, 45, 46, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 65, 66, 67, 68, 69, 70,
                71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 94, 95, 96, 97,
                98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116,
                117, 118, 119, 120, 121, 122, 124, 126
            )
            for (byte in filenameBytes) {
                // binarySearch only finds entries if attrChars stays in ascending order. Any edit
                // to the table must keep it sorted.
                if (Arrays.binarySearch(attrChars, byte) >= 0) {
                    encodedFilename.append(byte.toInt().toChar())
                } else {
                    encodedFilename.append('%')
                    // Kotlin bytes are signed, so a byte such as 0xE3 arrives as -29 and toInt
                    // sign-extends it. The ushr 4 and 0xf mask yields e, the low mask yields 3,
                    // and the output is "%e3".
                    encodedFilename.append(hexDigits[(byte.toInt() ushr 4) and 0xf])
                    encodedFilename.append(hexDigits[byte.toInt() and 0xf])
                }
            }
            // The map key carries the closing quote and the filename* text itself. It only forms a
            // valid header where the key is written inside a quoted part name.
            multipartMap["file\"; filename*=\"UTF-8''" + encodedFilename.toString()] = fileBody

            // Both branches switch to Dispatchers.IO only for the client call, so callers may
            // invoke this from the main dispatcher.
            withContext(Dispatchers.IO) {
                client.sendMultipartData(requestData.url, headers, multipartMap)
            }
        } else {
            withContext(Dispatchers.IO) {
                client.sendData(requestData.url, headers, fileBody)
            }
        }
    }

    companion object {
        /**
         * This header name carries the per-request timeout in milliseconds that requestUploadFile
         * sets.
         */
        const val CUSTOM_TIMEOUT = "CUSTOM_TIMEOUT"
    }
}
