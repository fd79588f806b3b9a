package app.util4

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Runs a server request off the main thread; a failed request gives [default] instead of throwing.
 */
object RequestRunner {
    suspend fun <T> execute(default: T?, block: suspend () -> T): T? =
        try {
            withContext(Dispatchers.IO) { block() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "request failed")
            default
        }
}
