package app.bridge;

import kotlin.coroutines.Continuation;
import android.content.Context;

import app.aldatro.MediaUtils;

import app.util4.DataStoreExtensionsKt;

import a5.ColorNameResolver;

import java.util.Set;

public final class NoneCachedUrlsStore {
    /**
     * Holds exactly one handle. getDataStore reads index 0, so the array length and order must
     * match that use.
     */
    public static final ht.h_2<Object>[] propertyDelegates;

    public final Context context;
    public final y3.c_2 dataStore;
    public final vt.d_2 scope;

    // Companion object
    public static final DispatcherCompanion Companion = new DispatcherCompanion();
    /**
     * Created once at class load and shared by every instance. readCachedUrls looks up the stored
     * Set<String> under this key.
     */
    public static final z3.d_2.a_2<Set<String>> cachedUrlsKey;

    static {
        ht.h_2<Object>[] handles = new ht.h_2[1];
        bt.y_2 ref = new bt.y_2(NoneCachedUrlsStore.class);
        handles[0] = ref;
        propertyDelegates = handles;

        cachedUrlsKey = new z3.d_2.a_2<>("com.linecorp.lorlevik.bridge.NoneCachedUrlsStore.urls");
    }

    public NoneCachedUrlsStore(Context context) {
        this.context = context;
        final class DataStoreInitializer extends bt.o_2 implements at.l_2 {
            DataStoreInitializer() {
                super(1);
            }

            /**
             * The argument is ignored. The enclosing store's context, captured at construction, is
             * used instead.
             */
            @Override
            public Object c(Object context) {
                return MediaUtils.listOfSingle(
                    y3.i_2.a(NoneCachedUrlsStore.this.context, "com.linecorp.lorlevik.bridge.NoneCachedUrlsStore")
                );
            }
        }

        this.dataStore = ColorNameResolver.preferencesDataStore(
            "com.linecorp.lorlevik.bridge.NoneCachedUrlsStore.datastore",
            null,
            new DataStoreInitializer(),
            10
        );
        this.scope = vt.e_2.a();
    }

    public final u3.k_2<z3.d_2> getDataStore(Context context) {
        ht.h_2<Object> property = propertyDelegates[0];
        return dataStore.a(context, property);
    }

    /**
     * Static helper that takes the store explicitly. It always resolves the data store with the
     * store's own constructor context, never a caller-supplied one.
     */
    public static final Object readCachedUrls(NoneCachedUrlsStore store, Continuation continuation) {
        u3.k_2<z3.d_2> dataStore = store.getDataStore(store.context);
        ns.w_2 defaults = ns.w_2.X;
        return DataStoreExtensionsKt.getPreferenceData(dataStore, cachedUrlsKey, defaults, continuation);
    }

    public static final class DispatcherCompanion {
    }
}
