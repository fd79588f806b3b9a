package app.bridge

import androidx.datastore.preferences.core.edit

/** Removes the stored URLs and returns the ones that were stored before. */
internal suspend fun clearUrlsCoroutine(store: NoneCachedUrlsStore): Set<String> {
    // Read before the removal so the previous URLs can be returned.
    val urls = readCachedUrls(store)
    store.getDataStore(store.context).edit { it.remove(NoneCachedUrlsStore.cachedUrlsKey) }
    return urls
}
