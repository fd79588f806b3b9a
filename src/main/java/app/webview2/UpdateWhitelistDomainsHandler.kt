/*
 * Handles the web page's "updateWhitelistDomains" request by reloading the whitelisted domains
 * through the view model. It replies with an UpdatedWhitelistDomains event tied to the callbackId
 * only when the reload reports success.
 */
package app.webview2

import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher
import app.whitelist.WhitelistedDomainsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class UpdateWhitelistDomainsHandler(
    private val viewModel: WhitelistedDomainsViewModel,
    private val resultCallback: (String) -> Unit
) : JsEventDispatcher.EventHandler() {
    override val name: String
        get() = "updateWhitelistDomains"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        // Both the reload and the callback run on the main thread. The payload is not read.
        withContext(Dispatchers.Main) {
            // When the reload returns false, no reply is sent, so the page gets nothing for this
            // callbackId.
            if (viewModel.reloadWhitelistedDomains(true)) {
                val event = JavaScriptEvent.UpdatedWhitelistDomains.INSTANCE
                val json = JavaScriptEvent.toJson(event.name, callbackId, null).toString()
                resultCallback(json)
            }
        }
    }
}
