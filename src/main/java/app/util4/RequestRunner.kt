package app.util4

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** Runs HTTP requests off the main thread without letting a failure escape. */
object RequestRunner {
    /**
     * Runs [request] on the IO dispatcher. A failure is logged, handed to [onError] when one is
     * given, and gives null.
     */
    suspend fun <T> execute(onError: ((Exception) -> Unit)?, request: suspend () -> T): T? =
        withContext(Dispatchers.IO) {
            try {
                request()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "request failed")
                onError?.invoke(e)
                null
            }
        }
}
