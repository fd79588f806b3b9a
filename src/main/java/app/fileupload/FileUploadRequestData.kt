/*
 * Holds one upload request from the web bridge: its URL, its headers and params parsed from JSON
 * text with placeholders filled in, and a DataUploadJob built from those params. The companion
 * create() resolves the file and both filenames first. Then the property initializers fill the
 * maps through buildParamMap, which reads sendId, fileInfo and the filenames. The init block runs
 * last.
 */
package app.fileupload

import android.content.Context
import android.net.Uri
import android.util.Base64
import app.file.image.FileInfo
import app.util4.UriUtil
import com.linecorp.lorlevik.webview.bridge.eventhandler.CompressParam
import com.linecorp.lorlevik.webview.bridge.eventhandler.RequestInfo
import org.json.JSONException
import org.json.JSONObject
import java.net.URL
import java.util.UUID

class FileUploadRequestData(
    val callbackId: String,
    val sendId: String,
    val filename: String,
    val originalFilename: String,
    requestInfo: RequestInfo,
    val fileInfo: FileInfo,
    val extraNumber: Int?,
) {
    val url: URL = requestInfo.url
    val dataUploadJob: DataUploadJob
    val headers: HashMap<String, String>? = requestInfo.headers?.let { buildParamMap(it) }
    val params: HashMap<String, String>? = requestInfo.params?.let { buildParamMap(it) }

    // Replaces placeholder values such as "{id}" or "{type}" with this request's data.
    fun buildParamMap(paramText: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Text that isn't valid JSON gives an empty map instead of an exception.
        val paramJSONObject = try {
            JSONObject(paramText)
        } catch (e: JSONException) {
            return map
        }
        if (paramJSONObject.length() == 0) {
            return map
        }
        val keys = paramJSONObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each value must match a placeholder exactly. Any other value, numbers included, is
            // copied with toString(), so {"a":"{id}","b":5} maps a to sendId and b to "5".
            map[key] = when (paramJSONObject[key]) {
                "{id}" -> sendId
                "{type}" -> fileInfo.mimeType.toString()
                "{filename}" -> originalFilename
                "{obs_params}" -> {
                    val obsParam = JSONObject()
                    obsParam.put("ver", "2.0")
                    // This uses the filename from fileInfo.uri, while {filename} uses
                    // originalFilename.
                    obsParam.put("name", filename)
                    obsParam.put("type", fileInfo.mimeType.toString())
                    val obsParamText = obsParam.toString()
                    val obsParamByteArray = obsParamText.toByteArray()
                    // NO_WRAP keeps the Base64 text on one line, so the header or param value has
                    // no line breaks.
                    Base64.encodeToString(obsParamByteArray, Base64.NO_WRAP)
                }
                else -> paramJSONObject[key].toString()
            }
        }
        return map
    }

    /**
     * This block must stay below the params declaration. Initializers run in order, so if it were
     * placed earlier it would see params still null.
     */
    init {
        dataUploadJob = DataUploadJob(
            sendId,
            originalFilename,
            params?.let { JSONObject(it as Map<*, *>) },
        )
    }

    companion object {
        suspend fun create(
            context: Context,
            callbackId: String,
            requestInfo: RequestInfo,
            androidUri: Uri,
            compressParam: CompressParam?,
            extraNumber: Int?,
        ): FileUploadRequestData? {
            val sendId = UUID.randomUUID().toString()
            val fileInfo = FileInfo.create(
                context = context,
                uri = androidUri,
                compressParam = compressParam,
            ) ?: return null
            val filename = UriUtil.getFilename(context, fileInfo.uri) ?: return null
            // Both filename lookups must succeed, or no request is built.
            val originalFilename = UriUtil.getFilename(context, fileInfo.originalUri) ?: return null
            return FileUploadRequestData(
                callbackId = callbackId,
                sendId = sendId,
                filename = filename,
                originalFilename = originalFilename,
                requestInfo = requestInfo,
                fileInfo = fileInfo,
                extraNumber = extraNumber,
            )
        }
    }
}
