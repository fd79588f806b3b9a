/*
 * Supplies editor feature candidates as a Kotlin sequence. Each iteration asks
 * ServiceIterators.loadEditorFeatures for a new iterator, which is checked to be non-null before
 * it is returned.
 */
package app.plugin;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import services.ServiceIterators;

public final class ContentFilterLoader implements Sequence<EditorFeature> {
    @Override
    public final Iterator<EditorFeature> iterator() {
        Iterator it = ServiceIterators.loadEditorFeatures();
        Intrinsics.checkNotNullExpressionValue(it, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return it;
    }
}
