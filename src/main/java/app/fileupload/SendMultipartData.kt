package app.fileupload

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.security.cert.z_2

suspend fun CallAdapterHolder.sendMultipartData(
    url: URL,
    headers: Map<String, String>,
    requestBodyPartMap: Map<String, z_2>,
): Response<Unit> {
    return withContext(Dispatchers.IO) {
        // Works on a copy, so the caller's map keeps its entries. The key match is case-sensitive,
        // so "content-type" is still sent.
        val headersCopy = headers.toMutableMap().apply { remove("Content-Type") }
        api.uploadFileParts(
            url = url.toString(),
            headerMap = headersCopy,
            fileMap = requestBodyPartMap,
        )
    }
}
