/*
 * Forwards each call straight to Timber at a fixed priority, so which trees get a line depends on
 * what is planted in Timber. Many names share one level: v is verbose; debug, d and log are debug;
 * info and i are info; warn and w are warn; error, e, logError, errorWithCause, logException and
 * reportException are error.
 */
package logging

import timber.log.Timber

/**
 * The app's log facade, over Timber. Callers reach the one object as AppLog, AppLog.INSTANCE and
 * the aliases logger, LOGGER, DEFAULT and Companion.
 */
object AppLog {
    /**
     * Each alias field holds this same object, so calls through any of them reach the same
     * methods.
     */
    @JvmField
    val logger: AppLog = this

    @JvmField
    val LOGGER: AppLog = this

    @JvmField
    val DEFAULT: AppLog = this

    @JvmField
    val Companion: AppLog = this

    @JvmStatic
    fun v(message: String) = Timber.v(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun d(message: String) = Timber.d(message)

    @JvmStatic
    fun d(cause: Throwable, message: String) = Timber.d(cause, message)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun i(message: String) = Timber.i(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun warn(cause: Throwable, message: String) = Timber.w(cause, message)

    @JvmStatic
    fun w(message: String) = Timber.w(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun error(cause: Throwable, message: String) = Timber.e(cause, message)

    @JvmStatic
    fun e(message: String) = Timber.e(message)

    @JvmStatic
    fun errorWithCause(cause: Throwable, message: String) = Timber.e(cause, message)

    @JvmStatic
    fun logError(message: String) = Timber.e(message)

    @JvmStatic
    fun logError(cause: Throwable, message: String) = Timber.e(cause, message)

    @JvmStatic
    fun logException(cause: Throwable, message: String) = Timber.e(cause, message)

    /**
     * Logs at error priority with the cause, exactly as logException does.
     */
    @JvmStatic
    fun reportException(cause: Throwable, message: String) = Timber.e(cause, message)
}
