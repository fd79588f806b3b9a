package logging

import timber.log.Timber

/**
 * The app's log facade: lines go to Timber's planted trees (the crash reporter takes warnings and
 * errors).
 */
object Logger {
    @JvmStatic
    fun debug(message: String) {
        Timber.d(message)
    }

    @JvmStatic
    fun warn(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun error(message: String) {
        Timber.e(message)
    }
}
