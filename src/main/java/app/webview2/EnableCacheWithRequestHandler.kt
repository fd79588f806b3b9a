package app.webview2

import androidx.appcompat.widget.j_2
import app.bridge.CachedUrlsStore
import app.bridge.ClearUrlsCoroutine
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher.EventHandler
import app.bridge.RemoveUrlCoroutine
import app.bridge.RunOnIoThreadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class EnableCacheWithRequestHandler(
    private val service: CachedUrlsStore,
    private val callback: (String) -> Unit,
) : EventHandler() {
    override val name: String
        get() = "enableCacheWithRequest"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        val url = j_2.m("url", payload)
        // With no URL, every entry is cleared and the cleared set is reported. With a URL, only
        // that one is removed and reported alone.
        val re: Any = if (url == null) {
            withContext(Dispatchers.IO, RunOnIoThreadCoroutine(service, ClearUrlsCoroutine(service, null), null)) as Set<String>
        } else {
            withContext(Dispatchers.IO, RunOnIoThreadCoroutine(service, RemoveUrlCoroutine(service, url, null), null))
            setOf(url)
        }
        val message = JavaScriptEvent.toJson(
            JavaScriptEvent.EnabledCache.INSTANCE.name,
            callbackId,
            JSONObject().apply {
                // For example, URL "a" yields {"url":["a"]}. A full clear of nothing yields an
                // empty array.
                put("url", JSONArray(re as Collection<Any>))
            },
        ).toString()
        withContext(Dispatchers.Main) {
            callback(message)
        }
    }
}
