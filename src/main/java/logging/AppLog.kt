package logging

import timber.log.Timber

/** The app's log facade over Timber. */
object AppLog {
    /** The same facade under the name some callers use. */
    @JvmField
    val logger: AppLog = this

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun warn(throwable: Throwable, message: String) = Timber.w(throwable, message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun errorWithCause(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun i(message: String) = Timber.i(message)

    fun logError(message: String) = Timber.e(message)

    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logException(throwable: Throwable, message: String) = Timber.e(throwable, message)
}
