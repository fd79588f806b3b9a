/*
 * Supplies media picker host candidates as a Kotlin sequence. Each iteration takes a new iterator
 * from android.support.v4.media.a_2.b and checks that it is non-null.
 */
package app.plugin;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class FontDownloaderLoader implements Sequence<MediaPickerHost> {
    @Override
    public final Iterator<MediaPickerHost> iterator() {
        Iterator it = android.support.v4.media.a_2.b();
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
