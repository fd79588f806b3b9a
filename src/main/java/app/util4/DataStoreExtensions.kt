/*
 * Reads and writes single typed values in a Preferences DataStore from coroutines. Reads take the
 * first snapshot of the data flow and fall back to a default, while writes go through an edit
 * transaction.
 */
package app.util4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.Serializable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun <T : Serializable> DataStore<Preferences>.getPreferenceData(
    key: Preferences.Key<T>,
    defaultValue: T
): T {
    // Because defaultValue is non-null here, the nullable read yields either the stored value or
    // the default, so requireNotNull holds.
    return requireNotNull(this.getPreferenceNullableData(key, defaultValue))
}

// A failed read is treated as empty preferences, so the default value is returned.
suspend fun <T> DataStore<Preferences>.getPreferenceNullableData(
    key: Preferences.Key<T>,
    defaultValue: T?
): T? {
    return data.catch { emit(emptyPreferences()) }.firstOrNull()?.get(key) ?: defaultValue
}

suspend fun <T : Serializable> DataStore<Preferences>.setPreferenceData(
    key: Preferences.Key<T>,
    value: T
) {
    this.edit { preferences -> preferences[key] = value }
}
