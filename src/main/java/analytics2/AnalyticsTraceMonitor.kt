package analytics2

import android.os.SystemClock
import timber.log.Timber

/** Measures how long the app's start-up steps take and reports them to the log. */
class AnalyticsTraceMonitor {
    enum class Type(val label: String) {
        GET_WHITE_LIST("get_whitelist"),
    }

    /** Runs [block] and records its duration under [type], also when it throws. */
    suspend fun <T> trace(type: Type, block: suspend () -> T): T {
        val start = SystemClock.elapsedRealtime()
        try {
            return block()
        } finally {
            Timber.i("trace %s: %d ms", type.label, SystemClock.elapsedRealtime() - start)
        }
    }

    fun reportError(message: String) {
        Timber.w("trace error: %s", message)
    }
}
