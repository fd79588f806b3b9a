package androidx.datastore.preferences.protobuf;

import java.util.Iterator;
import java.util.ServiceLoader;

import app.plugin.AppSettingsStore;

/** Merged helper: e() loads the AppSettingsStore implementations named in META-INF/services. */
public final class e_2 {
    private e_2() {
    }

    public static Iterator<AppSettingsStore> e() {
        return ServiceLoader.load(AppSettingsStore.class, AppSettingsStore.class.getClassLoader()).iterator();
    }
}
