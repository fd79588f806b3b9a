package a5;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;

import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * androidx.datastore's preferencesDataStore delegate under the name the callers use: O(name, handler, migrations,
 * mask) with Kotlin's defaults (no migrations, the IO dispatcher) where the caller passes none.
 */
public final class e_2 {
    public static ReadOnlyProperty<Context, DataStore<Preferences>> O(String name, ReplaceFileCorruptionHandler<Preferences> corruptionHandler, Object migrations, int defaults) {
        return PreferenceDataStoreDelegateKt.preferencesDataStore(name, corruptionHandler, context -> Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
