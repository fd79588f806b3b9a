package app.bridge

import app.bridge.JsEventDispatcher.EventHandler
import org.json.JSONObject

/**
 * Calls a single handler; dispatchToHandlers runs it on Dispatchers.Default for each matching
 * handler.
 */
suspend fun runHandleCoroutine(
    handler: EventHandler,
    callbackId: String,
    parameters: JSONObject,
) {
    handler.handle(callbackId, parameters)
}
