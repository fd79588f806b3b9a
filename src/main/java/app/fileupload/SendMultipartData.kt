package app.fileupload

import com.google.gson.JsonElement
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import retrofit2.Response

suspend fun FileUploadApiClient.sendMultipartData(
    url: URL,
    headers: Map<String, String>,
    requestBodyPartMap: Map<String, RequestBody>,
): Response<JsonElement> {
    return withContext(Dispatchers.IO) {
        // Works on a copy, so the caller's map keeps its entries. The key match ignores case,
        // so "content-type" is dropped too.
        val headersCopy = headers.toMutableMap().apply { keys.removeAll { it.equals("Content-Type", ignoreCase = true) } }
        api.uploadFileParts(
            url.toString(),
            headersCopy,
            requestBodyPartMap,
        )
    }
}
