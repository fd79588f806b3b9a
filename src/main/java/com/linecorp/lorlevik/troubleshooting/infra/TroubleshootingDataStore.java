package com.linecorp.lorlevik.troubleshooting.infra;

import android.content.Context;

import app.ocr.LogFormatter;

import bt.PropertyReference2Impl;
import kotlin.jvm.internal.Reflection;

import ht.KProperty;

import java.io.File;

import z3.Preferences;
import z3.PreferencesKeys;

/**
 * Wraps the troubleshooting data store. regionKey is the one preferences key declared here: a
 * string stored under "region".
 */
public final class TroubleshootingDataStore {
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    public static final Preferences.Key<String> regionKey;
    public final Context context;
    public final y3.c_2 dataStore$delegate;

    static {
        // One delegated-property slot, index 0, matching the single delegate field
        // dataStore$delegate.
        KProperty<Object>[] kPropertyArr = new KProperty[1];
        PropertyReference2Impl propertyReference = new PropertyReference2Impl(TroubleshootingDataStore.class);
        Reflection.factory.getClass();
        kPropertyArr[0] = propertyReference;
        $$delegatedProperties = kPropertyArr;
        Companion = new Companion();
        regionKey = PreferencesKeys.stringKey("region");
    }

    public TroubleshootingDataStore(Context context) {
        this.context = context;
        Companion.getClass();
        // Remove the legacy SharedPreferences file before switching to DataStore
        File file = new File(LogFormatter.joinPath(context.getApplicationInfo().dataDir, "/shared_prefs/com.linecorp.lorlevik.troubleshooting.xml"));
        // Runs on every construction. Once the legacy file is gone, this check is a no-op.
        if (file.exists()) {
            file.delete();
        }
        this.dataStore$delegate = a5.e_2.O("com.linecorp.lorlevik.troubleshooting.datastore", null, null, 14);
    }

    public static final class Companion {
    }
}
