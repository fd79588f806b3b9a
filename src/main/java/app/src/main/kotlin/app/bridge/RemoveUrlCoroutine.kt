package app.bridge

import util.DataStoreUtils

/**
 * Removing a URL that is not stored writes back the same set.
 */
internal suspend fun CachedUrlsStore.removeUrlCoroutine(url: String) {
    (readCachedUrls(this) - url).also { urls ->
        DataStoreUtils.setPreferenceData(getDataStore(context), CachedUrlsStore.cachedUrlsKey, urls)
    }
}
