/*
 * Holds what is needed to keep a hashed user id in a preferences DataStore. That is the context, a
 * read-only property delegate created under a fixed store name, and the string key for the value.
 */
package auth.login;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class UserIdDataStore {
    public final Context context;
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore;
    /**
     * Kotlin property reference describing the dataStore delegate, read through a Context. It is
     * the only entry.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(UserIdDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0)};
    public static final Companion Companion = new Companion();
    public static final Preferences.Key<String> HASHED_USER_ID_KEY = PreferencesKeys.stringKey("hashed_user_id");

    public static final class Companion {
    }

    public UserIdDataStore(Context context) {
        this.context = context;
        this.dataStore = a5.e_2.O("com.linecorp.lorlevik.authentication.user.datastore", null, null, 14);
    }
}
