/*
 * Sequence of HttpServiceProvider whose iterator comes from ServiceProviders.load(); every
 * iterator() call loads again.
 */
package app.http;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import loading.ServiceProviders;

public final class ServiceIterable implements Sequence<HttpServiceProvider> {

    @Override
    public final Iterator<HttpServiceProvider> iterator() {
        Iterator iterator = ServiceProviders.load();
        // Throws a NullPointerException if load returns null.
        Intrinsics.checkNotNullExpressionValue(iterator, "load(T::class.java, T::c…a.classLoader).iterator()");
        return iterator;
    }
}
