/*
 * Supplies media item handler candidates as a Kotlin sequence. Every iterator holds exactly one
 * newly created DummyMediaItemHandler, so repeated iterations yield distinct instances.
 */
package app.plugin;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class MediaItemHandlerLoader implements Sequence<MediaItemHandler> {
    @Override
    public final Iterator<MediaItemHandler> iterator() {
        Iterator it = Arrays.asList(new MediaItemHandler[]{new DummyMediaItemHandler()}).iterator();
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
