package app.bridge

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The stored URLs (empty when none), read through NoneCachedUrlsStore.readCachedUrls. */
@Suppress("UNCHECKED_CAST")
internal suspend fun readCachedUrls(store: NoneCachedUrlsStore): Set<String> =
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> NoneCachedUrlsStore.readCachedUrls(store, continuation) } as Set<String>
