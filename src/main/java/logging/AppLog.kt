package logging

import timber.log.Timber

/** The app's log facade; messages go to Timber. */
object AppLog {
    fun log(message: String) = Timber.d(message)

    fun w(message: String) = Timber.w(message)
}
