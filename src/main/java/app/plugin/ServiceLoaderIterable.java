package app.plugin;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * Supplies AppSettingsStore candidates.
 */
public final class ServiceLoaderIterable implements Sequence<AppSettingsStore> {
    @Override
    public final Iterator<AppSettingsStore> iterator() {
        Iterator it = androidx.datastore.preferences.protobuf.e_2.e();
        // Throws NullPointerException if the loader returns null.
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
