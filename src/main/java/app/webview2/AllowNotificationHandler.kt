/*
 * Answers the web page's "allowNotification" request. On Android 13 and later it first asks for
 * the POST_NOTIFICATIONS runtime permission. It then reports whether the app has enabled
 * notification channels, sending a JSON event that carries the caller's callbackId.
 */
package app.webview2

import android.content.Context
import android.os.Build
import app.bridge.JavaScriptEvent
import app.bridge.JsEventDispatcher
import app.util4.NotificationChannelChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class AllowNotificationHandler(
    private val context: Context,
    private val permissionRequester: suspend (String) -> Boolean,
    private val resultCallback: (String) -> Unit
) : JsEventDispatcher.EventHandler() {
    override val name: String
        get() = "allowNotification"

    override suspend fun handle(callbackId: String, payload: JSONObject) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The permission result is ignored, and the reported granted value comes only from the
            // channel check below. Earlier Android versions skip this step because they have no
            // such runtime permission.
            permissionRequester("android.permission.POST_NOTIFICATIONS")
        }
        val event = JavaScriptEvent.NotificationAuthorizationRequestFinished.INSTANCE
        val granted = NotificationChannelChecker.hasEnabledChannels(context)
        val response = JSONObject().also {
            it.put("granted", granted)
        }
        val json = JavaScriptEvent.toJson(event.name, callbackId, response).toString()
        // The callback is invoked on the main thread, whatever dispatcher handle ran on.
        withContext(Dispatchers.Main) {
            resultCallback(json)
        }
    }
}
