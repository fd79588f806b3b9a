/*
 * Exposes RemoteGateway implementations from ServiceLoaders.loadIterator as a Kotlin Sequence, so
 * the service locator can walk them.
 */
package services;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import loaders.ServiceLoaders;

public final class ServiceIterable implements Sequence<RemoteGateway> {
    @Override
    public final Iterator<RemoteGateway> iterator() {
        Iterator<RemoteGateway> it = ServiceLoaders.loadIterator();
        // A null iterator throws here instead of reaching the caller.
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
