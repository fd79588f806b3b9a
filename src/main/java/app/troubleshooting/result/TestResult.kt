package app.troubleshooting.result

import java.io.IOException
import retrofit2.HttpException

/** Why a troubleshooting check gave no outcome. */
sealed class TestResult {
    /** The check could not tell (for example no push token yet); the run goes on. */
    data object Unknown : TestResult()

    /** The check was blocked; the run stops. */
    data object Blocked : TestResult()

    /** The check was skipped; the run stops. */
    data object Skipped : TestResult()

    /** The app server could not be reached. */
    data class NetworkError(val cause: Throwable) : TestResult()

    /** The app server answered with an error. */
    data class ServerError(val cause: Throwable) : TestResult()

    companion object {
        /** A failed server call: no connection is a network error, an error answer a server error. */
        fun from(e: Throwable): TestResult = when (e) {
            is IOException -> NetworkError(e)
            is HttpException -> ServerError(e)
            else -> ServerError(e)
        }

        fun fromError(e: Throwable): TestResult = from(e)
    }
}
