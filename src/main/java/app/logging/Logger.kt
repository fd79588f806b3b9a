package app.logging

import android.util.Log

/**
 * Logging for the media player, tagged with the caller object.
 */
object Logger {
    fun e(tag: String, caller: Any, message: String, e: Throwable) {
        Log.e(tag, tagOf(caller) + " " + message, e)
    }

    fun i(caller: Any, tag: String, message: String) {
        Log.i(tag, tagOf(caller) + " " + message)
    }

    fun tagOf(obj: Any?): String = obj?.javaClass?.simpleName + "@" + Integer.toHexString(System.identityHashCode(obj))
}
