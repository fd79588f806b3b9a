/*
 * Offers app settings store implementations as a Kotlin sequence. Each iteration creates a new
 * ServiceLoader with the store interface's own class loader, so providers are looked up and
 * instantiated anew every time it is iterated.
 */
package app.plugin;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class ServiceLoaderIterable implements Sequence<AppSettingsStore> {
    @Override
    public final Iterator<AppSettingsStore> iterator() {
        Iterator it = ServiceLoader.load(AppSettingsStore.class, AppSettingsStore.class.getClassLoader()).iterator();
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
