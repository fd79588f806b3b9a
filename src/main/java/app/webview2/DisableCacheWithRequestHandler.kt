/*
 * Handles the disableCacheWithRequest bridge call: it adds the payload's url to the store on an IO
 * thread. It then builds a DisabledCache event that echoes the url and the caller's callbackId,
 * and hands the JSON text to the callback on the main thread.
 */
package app.webview2

import app.bridge.NoneCachedUrlsStore
import app.bridge.addUrlCoroutine
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher.EventHandler
import app.bridge.runOnIoThreadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class DisableCacheWithRequestHandler(
    private val service: NoneCachedUrlsStore,
    private val callback: (String) -> Unit,
) : EventHandler() {
    override val name: String
        get() = "disableCacheWithRequest"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        val url = payload.optString("url") ?: return
        withContext(Dispatchers.IO) { runOnIoThreadCoroutine(service) { addUrlCoroutine(service, url) } }
        val message = JavaScriptEvent.toJson(
            JavaScriptEvent.DisabledCache.INSTANCE.name,
            callbackId,
            JSONObject().apply {
                // The url is wrapped in a one-element array, so url "x" gives {"url":["x"]}.
                put("url", JSONArray(listOf(url)))
            },
        ).toString()
        withContext(Dispatchers.Main) {
            callback(message)
        }
    }
}
