/*
 * Sets up a preferences DataStore for file-picker settings without reading or writing any values
 * itself. The static block records the property reference that the store delegate is read through
 * and defines the boolean key for allowing video upload without Wi-Fi. Each instance builds its
 * own delegate, which creates the store on first access through a Context and migrates values from
 * an older shared-preferences file.
 */
package app.fileupload;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class FilePickerPreferences {
    public static final Companion Companion;
    /**
     * Holds exactly one entry, the dataStore property, which serves as the KProperty argument when
     * the delegate's getValue is called.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public static final Preferences.Key<Boolean> videoUploadWithoutWifiKey;
    public final Context context;
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore;

    public static final class Companion {
    }

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = Reflection.property1(new PropertyReference1Impl(FilePickerPreferences.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0));
        delegatedProperties = properties;
        Companion = new FilePickerPreferences.Companion();
        // The key name is what gets persisted, so renaming it would leave previously stored values
        // unread.
        videoUploadWithoutWifiKey = PreferencesKeys.booleanKey("video_upload_without_wifi");
    }

    public FilePickerPreferences(Context context) {
        this.context = context;
        // Supplies the migration from the former shared preferences file.
        final class MigrationsProvider extends Lambda implements Function1 {
            public MigrationsProvider() {
                super(1);
            }

            @Override
            public final Object invoke(Object o1) {
                Intrinsics.checkNotNullParameter((Context) o1, "it");
                // The Context passed to the lambda is only null-checked; the migration is built
                // from this instance's own context.
                return CollectionsKt.listOf(SharedPreferencesMigrationKt.SharedPreferencesMigration(FilePickerPreferences.this.context, "com.linecorp.lorlevik.file_picker"));
            }
        }
        // The data store is created once per instance with a fixed name and the migration above,
        // on the IO dispatcher as preferencesDataStore does by default.
        this.dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("com.linecorp.lorlevik.file_picker.datastore", null, new MigrationsProvider(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }
}
