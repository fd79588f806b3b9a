package app.bridge

import util.DataStoreUtils

/**
 * Adding a URL already stored leaves the set unchanged.
 */
internal suspend fun addUrlCoroutine(store: CachedUrlsStore, url: String) {
    (readCachedUrls(store) + url).also { urls ->
        DataStoreUtils.setPreferenceData(
            store.getDataStore(store.context),
            CachedUrlsStore.cachedUrlsKey,
            urls,
        )
    }
}
