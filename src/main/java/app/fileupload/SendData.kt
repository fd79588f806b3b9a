package app.fileupload

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.security.cert.z_2

internal suspend fun CallAdapterHolder.sendData(
    url: URL,
    headers: Map<String, String>,
    body: z_2,
): Response<Unit> {
    // Runs the upload on the IO dispatcher, so callers on the main thread do not block.
    return withContext(Dispatchers.IO) {
        api.uploadFileBody(
            url = url.toString(),
            headers = headers,
            body = body,
        )
    }
}
