package logging

import timber.log.Timber

/**
 * The app's log facade; messages go to Timber.
 */
object AppLog {
    val logger: AppLog get() = this

    fun info(message: String) = Timber.i(message)

    fun warn(message: String) = Timber.w(message)

    fun warn(t: Throwable, message: String) = Timber.w(t, message)

    fun error(message: String) = Timber.e(message)

    fun error(t: Throwable, message: String) = Timber.e(t, message)

    fun errorWithCause(t: Throwable, message: String) = Timber.e(t, message)
}
