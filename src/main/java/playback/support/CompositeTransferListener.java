/*
 * Passes each ExoPlayer TransferListener callback on to every listener in the listeners list, in
 * list order, with the same source, spec, network flag and byte count. Nothing is filtered or
 * reordered, so each registered listener sees the full start, progress and end sequence of every
 * transfer this one is attached to.
 */
package playback.support;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class CompositeTransferListener implements TransferListener {

    /**
     * Public and mutable, so callers add or remove listeners directly. The for-each loops walk
     * this ArrayList, so changing it from inside a callback throws
     * ConcurrentModificationException, and an exception from one listener stops delivery to those
     * after it.
     */
    public final ArrayList<TransferListener> listeners = new ArrayList<>();

    @Override
    public final void onTransferEnd(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        // A null source or spec throws before any listener is called, so no listener sees a
        // partial dispatch.
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.onTransferEnd(dataSource, dataSpec, isNetwork);
        }
    }

    @Override
    public final void onTransferStart(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.onTransferStart(dataSource, dataSpec, isNetwork);
        }
    }

    @Override
    public final void onBytesTransferred(DataSource dataSource, DataSpec dataSpec, boolean isNetwork, int bytes) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.onBytesTransferred(dataSource, dataSpec, isNetwork, bytes);
        }
    }

    @Override
    public final void onTransferInitializing(DataSource dataSource, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(dataSource, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        for (TransferListener listener : this.listeners) {
            listener.onTransferInitializing(dataSource, dataSpec, isNetwork);
        }
    }
}
