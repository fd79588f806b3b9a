package app.bridge

/**
 * True only when url exactly equals an entry in the stored set.
 */
internal suspend fun NoneCachedUrlsStore.isCacheDisabledCoroutine(url: String): Boolean =
    readCachedUrls(this).contains(url)
