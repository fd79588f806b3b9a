/*
 * Gives access to a preferences DataStore that holds a set of URL strings under one key, and reads
 * that set on demand. The DataStore comes from a property delegate created in the constructor,
 * which on first use migrates values from a SharedPreferences file and runs its work on an IO
 * scope with a supervisor job. readCachedUrls is a suspending read that goes through getDataStore
 * and passes an empty set as the default value.
 */
package app.bridge;

import kotlin.coroutines.Continuation;
import android.content.Context;

import app.aldatro.MediaUtils;

import app.util4.DataStoreExtensionsKt;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.Preferences;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.Set;

public final class NoneCachedUrlsStore {
    /**
     * One-element array of property references; getDataStore hands its only element to the
     * delegate's getValue, which takes the property as its second argument.
     */
    public static final KProperty<?>[] propertyDelegates;

    public final Context context;
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore;
    public final CoroutineScope scope;
    /** Held while the stored set is read and written back, so two changes never interleave. */
    public final Mutex mutex = MutexKt.Mutex(false);

    // Companion object
    public static final DispatcherCompanion Companion = new DispatcherCompanion();
    public static final Preferences.Key<Set<String>> cachedUrlsKey;

    static {
        KProperty<?>[] handles = new KProperty[1];
        PropertyReference1Impl ref = new PropertyReference1Impl(NoneCachedUrlsStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        handles[0] = ref;
        propertyDelegates = handles;

        // The single key under which the URL set is stored in the DataStore.
        cachedUrlsKey = new Preferences.Key<>("com.linecorp.lorlevik.bridge.NoneCachedUrlsStore.urls");
    }

    public NoneCachedUrlsStore(Context context) {
        this.context = context;
        final class DataStoreInitializer extends bt.o_2 implements at.l_2 {
            DataStoreInitializer() {
                super(1);
            }

            @Override
            public Object c(Object context) {
                // Ignores its argument and returns a one-element list holding a migration that
                // copies entries from the named SharedPreferences file into the DataStore.
                return MediaUtils.listOfSingle(
                    SharedPreferencesMigrationKt.SharedPreferencesMigration(NoneCachedUrlsStore.this.context, "com.linecorp.lorlevik.bridge.NoneCachedUrlsStore")
                );
            }
        }

        // No corruption handler is given, so a corrupt file shows up as a read error and is not
        // replaced; the DataStore runs on its own IO scope.
        this.dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore(
            "com.linecorp.lorlevik.bridge.NoneCachedUrlsStore.datastore",
            null,
            new DataStoreInitializer(),
            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)))
        );
        // A second, separate IO scope; SupervisorJob keeps one failed child from cancelling its
        // siblings.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }

    /**
     * The delegate builds the DataStore from the given context on first call and returns that same
     * instance on later calls.
     */
    public final DataStore<Preferences> getDataStore(Context context) {
        KProperty<?> property = propertyDelegates[0];
        return dataStore.getValue(context, property);
    }

    /**
     * Static and suspending: continuation carries the caller's coroutine, and the return value may
     * be a suspension marker rather than the set itself.
     */
    public static final Object readCachedUrls(NoneCachedUrlsStore store, Continuation continuation) {
        DataStore<Preferences> dataStore = store.getDataStore(store.context);
        // The empty set is passed as the value to fall back on when nothing has been stored under
        // the key.
        EmptySet defaults = EmptySet.INSTANCE;
        return DataStoreExtensionsKt.getPreferenceData(dataStore, (Preferences.Key) cachedUrlsKey, defaults, continuation);
    }

    public static final class DispatcherCompanion {
    }
}
