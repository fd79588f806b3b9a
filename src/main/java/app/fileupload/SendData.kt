/*
 * Sends one raw request body to the given URL and returns the Retrofit response.
 */
package app.fileupload

import com.google.gson.JsonElement
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import retrofit2.Response

internal suspend fun FileUploadApiClient.sendData(
    url: URL,
    headers: Map<String, String>,
    body: RequestBody,
): Response<JsonElement> {
    // Runs the call on the IO dispatcher, and the headers are passed on unchanged.
    return withContext(Dispatchers.IO) {
        api.uploadFileBody(
            url.toString(),
            headers,
            body,
        )
    }
}
