/*
 * Handles the enableCacheWithRequest bridge call: it removes one url from the store, or runs the
 * clear call when no url is given, on an IO thread. It then replies with an EnabledCache event
 * carrying the callbackId and a url array, delivered to the callback on the main thread.
 */
package app.webview2

import app.bridge.NoneCachedUrlsStore
import app.bridge.clearUrlsCoroutine
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher.EventHandler
import app.bridge.removeUrlCoroutine
import app.bridge.runOnIoThreadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class EnableCacheWithRequestHandler(
    private val service: NoneCachedUrlsStore,
    private val callback: (String) -> Unit,
) : EventHandler() {
    override val name: String
        get() = "enableCacheWithRequest"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        // A missing or null "url" gives null; optString turns other values into text.
        val url = if (payload.isNull("url")) null else payload.optString("url")
        // With no url, the value returned by the clear call becomes the reply's url list. With a
        // url, only that url is removed and the reply lists it alone, so "x" gives ["x"].
        val re: Any = if (url == null) {
            withContext(Dispatchers.IO) { runOnIoThreadCoroutine(service) { clearUrlsCoroutine(service) } }
        } else {
            withContext(Dispatchers.IO) { runOnIoThreadCoroutine(service) { service.removeUrlCoroutine(url) } }
            setOf(url)
        }
        val message = JavaScriptEvent.toJson(
            JavaScriptEvent.EnabledCache.INSTANCE.name,
            callbackId,
            JSONObject().apply {
                put("url", JSONArray(re as Collection<Any>))
            },
        ).toString()
        withContext(Dispatchers.Main) {
            callback(message)
        }
    }
}
