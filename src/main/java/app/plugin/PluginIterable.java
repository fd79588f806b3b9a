/*
 * Supplies the DownloadSizeProvider candidates that the Loader ranks. The Sequence's iterator
 * comes from PickerConstants.downloadSizeProviders, and a null iterator is rejected with an
 * exception.
 */
package app.plugin;

import app.media.picker.PickerConstants;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class PluginIterable implements Sequence<DownloadSizeProvider> {
    @Override
    public final Iterator<DownloadSizeProvider> iterator() {
        Iterator iterator = PickerConstants.downloadSizeProviders();
        Intrinsics.checkNotNullExpressionValue(iterator, "load(T::class.java, T::c\u2026a.classLoader).iterator()");
        return iterator;
    }
}
