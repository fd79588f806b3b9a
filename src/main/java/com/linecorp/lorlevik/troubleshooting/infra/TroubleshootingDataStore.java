/*
 * Holds the Preferences DataStore for troubleshooting data and the string key named region used in
 * it. Building an instance first deletes an older XML file in shared_prefs that carries the
 * package name, if present. It then creates a preferencesDataStore delegate. That delegate is
 * read, with a Context as receiver, through the property metadata kept in properties to obtain the
 * DataStore itself.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.File;
import java.util.Collections;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class TroubleshootingDataStore {
    public static final KProperty<Object>[] properties;
    public static final Companion Companion;
    /**
     * Key for a string preference stored under the name region, shared by every instance.
     */
    public static final Preferences.Key<String> regionKey;
    /**
     * Context kept from construction; reading the dataStore delegate needs a Context as its
     * receiver.
     */
    public final Context context;
    public final ReadOnlyProperty<Context, DataStore<Preferences>> dataStore;

    static {
        // One delegated-property slot, index 0, matching the single delegate field dataStore.
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(TroubleshootingDataStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        kPropertyArr[0] = (KProperty<Object>) Reflection.property1(propertyReference);
        properties = kPropertyArr;
        Companion = new Companion();
        regionKey = PreferencesKeys.stringKey("region");
    }

    public TroubleshootingDataStore(Context context) {
        this.context = context;
        Companion.getClass();
        // Remove the legacy SharedPreferences file before switching to DataStore
        File file = new File(context.getApplicationInfo().dataDir + "/shared_prefs/com.linecorp.lorlevik.troubleshooting.xml");
        if (file.exists()) {
            file.delete();
        }
        // The delegate gets the store name and no corruption handler. Its migration list is always
        // empty, so nothing is carried over from the deleted XML file. It also gets its own scope
        // on the IO dispatcher under a SupervisorJob, so one failed child job there doesn't cancel
        // the others.
        this.dataStore = PreferenceDataStoreDelegateKt.preferencesDataStore("com.linecorp.lorlevik.troubleshooting.datastore", null, ctx -> Collections.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))));
    }

    public static final class Companion {
    }
}
