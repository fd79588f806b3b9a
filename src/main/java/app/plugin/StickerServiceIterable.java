/*
 * Feeds StickerRepository candidates to the Loader as a Sequence whose iterator comes from
 * MiscHelpers.loadServices. It throws at once if that call returns null.
 */
package app.plugin;

import app.view.MiscHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class StickerServiceIterable implements Sequence<StickerRepository> {
    @Override
    public final Iterator<StickerRepository> iterator() {
        Iterator iterator = MiscHelpers.loadServices();
        Intrinsics.checkNotNullExpressionValue(iterator, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return iterator;
    }
}
