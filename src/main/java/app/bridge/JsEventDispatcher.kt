package app.bridge

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import sv.a_2

public class JsEventDispatcher(public val handlers: List<EventHandler>) {
    @Volatile
    internal var closed: Boolean = false
    /**
     * SupervisorJob stops one failed dispatch from cancelling the others, and each launch starts
     * on the main thread.
     */
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    public fun dispatch(eventName: String, callbackId: String, parameters: String) {
        // Returns at once, so the closed check and the JSON parsing run later, inside this
        // coroutine.
        scope.launch {
            dispatchCoroutine(this@JsEventDispatcher, eventName, callbackId, parameters)
        }
    }

    /** Parses [parameters] as JSON and passes it to every handler registered for [eventName], one after another. */
    internal suspend fun dispatchToHandlers(eventName: String, callbackId: String, parameters: String) {
        val parameters = try {
            JSONObject(parameters)
        } catch (e: JSONException) {
            // With invalid JSON no handler is called for this event.
            a_2.a.a(e, "parameters $parameters is invalid")
            return
        }

        // Several handlers may share a name, and they run one after another, each on
        // Dispatchers.Default, so the next handler starts only when the previous handle returns.
        handlers.filter { it.name == eventName }
            .forEach { withContext(Dispatchers.Default) { runHandleCoroutine(it, callbackId, parameters) } }
    }

    public abstract class EventHandler {
        public abstract val name: String

        public abstract suspend fun handle(callbackId: String, parameters: JSONObject)

        /** Called when the dispatcher is torn down with the fragment's view. */
        public open fun onDestroy() {}
    }
}
