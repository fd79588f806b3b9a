/*
 * Wraps the GlideComponents iterator from t_2.g() as a Kotlin Sequence, which ComponentsLoader
 * passes to resolveBest. Each iterator() call asks t_2.g() again.
 */
package app.glide.config;

import androidx.datastore.preferences.protobuf.t_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class ComponentsServiceIterable implements Sequence<GlideComponents> {

    @Override
    public Iterator<GlideComponents> iterator() {
        var iterator = t_2.g();
        // Throws if t_2.g() returns null.
        Intrinsics.checkNotNullExpressionValue(iterator, "load(T::class.java, T::c…a.classLoader).iterator()");
        return iterator;
    }
}
