/*
 * Keeps an in-memory set of lowercased domains loaded from WhitelistDomainSource and answers
 * whether a URL's host is in it. reloadWhitelistedDomains routes each load through
 * ExclusiveJobLauncher, so only one load runs at a time. invalidate times the load with
 * AnalyticsTraceMonitor and sets the loaded flag from the outcome. On a failed load the previous
 * domain set stays in place.
 */
package com.linecorp.lorlevik.webview.whitelist

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.whitelist.WhitelistDomainSource
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import qh.AppUrlRepository
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class WhitelistedDomainsViewModel(
    private val whitelistedDomainsRepository: WhitelistDomainSource,
    private val appUrlRepository: AppUrlRepository,
    private val analyticsTraceMonitor: AnalyticsTraceMonitor
) : ViewModel() {

    /**
     * The set is replaced whole rather than mutated, and Volatile lets any thread see the latest
     * set.
     */
    @Volatile
    private var whitelistedDomains: Set<String> = setOf()
    private val loaded = AtomicBoolean(false)
    private val exclusiveJobLauncher = ExclusiveJobLauncher(viewModelScope)

    private suspend fun invalidate(reload: Boolean) {
        analyticsTraceMonitor.trace(AnalyticsTraceMonitor.DurationType.GET_WHITE_LIST) {
            // Cleared first so isLoaded reports false while a load is in progress; it stays false
            // if the load returns null.
            loaded.set(false)
            val loadedDomain = whitelistedDomainsRepository.loadDomains(reload)
            if (loadedDomain != null) {
                whitelistedDomains = normalizeDomains(loadedDomain)
            }

            val isLoadSuccess = loadedDomain != null
            if (!isLoadSuccess) {
                analyticsTraceMonitor.stopTrace("Failed to get Whitelist")
            }

            loaded.set(isLoadSuccess)
        }
    }

    private fun normalizeDomains(domains: List<String>): Set<String> {
        return domains.map { it.lowercase(Locale.ROOT) }.toSet()
    }

    fun isWhitelisted(url: String): Boolean {
        val uri = Uri.parse(url)

        return uri.host?.lowercase(Locale.ROOT)?.let(whitelistedDomains::contains) ?: false
    }

    fun isLoaded(): Boolean {
        return loaded.get()
    }

    /**
     * Skips the launcher, tracing and loaded flag; it only swaps the set on success.
     */
    fun reloadDebugWhitelistedDomains() {
        viewModelScope.launch {
            val loadedDomain = whitelistedDomainsRepository.loadDomains(true)
            if (loadedDomain != null) {
                whitelistedDomains = normalizeDomains(loadedDomain)
            }
        }
    }

    suspend fun reloadWhitelistedDomains(reload: Boolean = false): Boolean {
        // A default call joins a load already running; reload=true cancels it and starts fresh.
        exclusiveJobLauncher.run(skipIfRunning = !reload) {
            invalidate(reload)
        }
        // If a newer forced reload cancelled this job, join returns early and this may report
        // false.
        return isLoaded()
    }

    private class ExclusiveJobLauncher(private val coroutineScope: CoroutineScope) {
        private var job: Job? = null
        private val mutex = Mutex()

        private suspend fun launchJob(block: suspend () -> Unit): Job {
            return coroutineScope.launch (Dispatchers.Main) {
                block.invoke()
            }
        }

        // Joins the active job when skipping is requested; otherwise cancels it and starts a new one.
        suspend fun run(skipIfRunning: Boolean, block: suspend () -> Unit) {
            // The mutex makes checking, cancelling and replacing job one atomic step.
            val targetJob = mutex.withLock {
                val existingJob = job?.takeIf { it.isActive }
                if (skipIfRunning && existingJob != null) {
                    return@withLock existingJob
                }
                existingJob?.cancel()
                launchJob(block).also { job = it }
            }
            targetJob.join()
        }
    }
}
