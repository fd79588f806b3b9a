/*
 * Exposes the services returned by LogFormatter.loadServices as a Kotlin Sequence of
 * GlideRegistrarService; each iterator call asks loadServices again and fails on a null iterator.
 */
package glide;

import kotlin.jvm.internal.Intrinsics;

import app.ocr.LogFormatter;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ServiceIterable implements Sequence<GlideRegistrarService> {
    @Override // jt.g_2
    public final Iterator<GlideRegistrarService> iterator() {
        Iterator services = LogFormatter.loadServices();
        Intrinsics.checkNotNullExpressionValue(services, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return services;
    }
}
