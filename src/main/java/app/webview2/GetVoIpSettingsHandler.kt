/*
 * Answers the getVoIPSettings bridge call: after suspending for 100 ms, it reads the stored call
 * settings. UpdateVoIPSettings turns those settings and the callbackId into the reply text, which
 * is posted to the callback on the main thread.
 */
package app.webview2

import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher.EventHandler
import com.linecorp.lorlevik.voip.CallSettingsStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GetVoIpSettingsHandler(
    private val voipSettings: CallSettingsStorage,
    private val callback: (String) -> Unit,
) : EventHandler() {
    override val name: String
        get() = "getVoIPSettings"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        delay(100)
        val voIPSettings = voipSettings.retrieveCallSettings()
        val message = JavaScriptEvent.UpdateVoIPSettings.INSTANCE.buildVoIPSettingsMessage(callbackId, voIPSettings)
        withContext(Dispatchers.Main) {
            callback(message)
        }
    }
}
