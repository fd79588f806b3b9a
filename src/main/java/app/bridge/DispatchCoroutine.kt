package app.bridge

/**
 * Once the dispatcher is closed the event is dropped silently; otherwise it goes to
 * dispatchToHandlers.
 */
internal suspend fun dispatchCoroutine(
    dispatcher: JsEventDispatcher,
    eventName: String,
    callbackId: String,
    parameters: String,
) = if (dispatcher.closed) {
    Unit
} else {
    dispatcher.dispatchToHandlers(eventName, callbackId, parameters)
}
