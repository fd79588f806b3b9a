/*
 * Decides once, at construction, whether data collection is on by default for a given name. A
 * value saved in the name-scoped private preferences comes first. Failing that, the manifest
 * metadata entry with the same key is used; otherwise the result is true.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import app.lifecycle.DrawableLoader;
import app.settings.EditorSettings;

public final class DataCollectionState {
    public final EditorSettings dependency;
    public final boolean enabled;

    public DataCollectionState(Context context, String name, EditorSettings editorSettings) {
        Context applicationContext = DrawableLoader.ContextProvider.getApplicationContext(context);
        // Mode 0 is private mode. The name argument is appended to the file name, so each name
        // keeps its own stored setting.
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        this.dependency = editorSettings;
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 asks for the metadata bundle; without it, metaData would not be
                    // filled.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle bundle = applicationInfo.metaData;
                        // Checking for the key first means a missing key leaves the default true,
                        // rather than getBoolean's false default.
                        if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                // Falls back to the default value
            }
        }
        this.enabled = enabled;
    }
}
