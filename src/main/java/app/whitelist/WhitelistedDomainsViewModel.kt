/*
 * Holds the whitelisted domains and checks URL hosts against them. A reload hands
 * InvalidateWhitelistedDomainsJob to ExclusiveJobLauncher, which runs it on the IO dispatcher in
 * viewModelScope under a duration trace, then waits and returns the loaded flag.
 */
package app.whitelist

import android.net.Uri
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.AppUrlRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class WhitelistedDomainsViewModel(
    internal val repository: WhitelistSource,
    private val appUrlRepository: AppUrlRepository,
    internal val analyticsTraceMonitor: AnalyticsTraceMonitor,
) : ViewModel() {
    /**
     * Replaced whole by the job, never mutated; volatile so other threads see each new set.
     */
    @Volatile
    var whitelistedDomains = emptySet<String>()
        internal set

    internal val loaded = AtomicBoolean(false)

    private val exclusiveJobLauncher = ExclusiveJobLauncher(viewModelScope)

    /**
     * Reloads the whitelisted domains and returns whether the last load succeeded.
     */
    suspend fun reloadWhitelistedDomains(forceInvalidate: Boolean): Boolean {
        // forceInvalidate true cancels any running load instead of joining it, and passes
        // forceRefresh false to the job.
        exclusiveJobLauncher.launch(shouldExclusive = !forceInvalidate) {
            analyticsTraceMonitor.measureDurationOfSuspendAction(AnalyticsTraceMonitor.DurationType.GET_WHITE_LIST) {
                InvalidateWhitelistedDomainsJob(this@WhitelistedDomainsViewModel, !forceInvalidate)()
            }
        }
        // Read after the join, so a joined job that was cancelled can leave it false.
        return loaded.get()
    }

    fun isWhitelisted(url: String): Boolean {
        return Uri.parse(url).host?.lowercase(Locale.ROOT)?.let(whitelistedDomains::contains) ?: false
    }

    internal fun normalizeDomains(value: List<String>): Set<String> {
        return value.map { url -> url.lowercase(Locale.ROOT) }.toSet()
    }

    // Runs one job at a time; an exclusive request waits for the running job instead of replacing it.
    private class ExclusiveJobLauncher(
        private val scope: CoroutineScope,
    ) {
        private var activeJob: Job? = null
        private val mutex = Mutex()

        suspend fun launch(
            shouldExclusive: Boolean,
            block: suspend () -> Unit,
        ) {
            // The lock only guards picking or starting the job; join runs after release, so
            // waiting callers don't block others.
            mutex.withLock {
                activeJob?.takeIf(Job::isActive)?.let { activeJob ->
                    if (shouldExclusive) return@withLock activeJob
                    else activeJob.cancel()
                }

                scope.launch(Dispatchers.IO) {
                    ExclusiveJobLaunchContinuation(block = block)()
                }.also { activeJob = it }
            }.join()
        }
    }
}
