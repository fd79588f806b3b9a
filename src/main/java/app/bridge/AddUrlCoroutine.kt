package app.bridge

import androidx.datastore.preferences.core.edit

/**
 * Reads the stored set, adds url (a duplicate leaves it unchanged) and writes the set back.
 */
internal suspend fun addUrlCoroutine(store: NoneCachedUrlsStore, url: String) {
    (readCachedUrls(store) + url).also { urls ->
        store.getDataStore(store.context).edit { it[NoneCachedUrlsStore.cachedUrlsKey] = urls }
    }
}
