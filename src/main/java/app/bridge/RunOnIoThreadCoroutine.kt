package app.bridge

import kotlinx.coroutines.sync.withLock

/** Runs [block] while holding the store's mutex and returns its result. */
internal suspend fun <T> runOnIoThreadCoroutine(store: NoneCachedUrlsStore, block: suspend () -> T): T =
    store.mutex.withLock { block() }
