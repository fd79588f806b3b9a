package app.bridge

import androidx.datastore.preferences.core.edit

/**
 * Writes back the stored set without url; if url is absent, the unchanged set is written.
 */
internal suspend fun NoneCachedUrlsStore.removeUrlCoroutine(url: String) {
    (readCachedUrls(this) - url).also { urls ->
        getDataStore(context).edit { it[NoneCachedUrlsStore.cachedUrlsKey] = urls }
    }
}
