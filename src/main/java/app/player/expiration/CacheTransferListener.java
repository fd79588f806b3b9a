/*
 * ExoPlayer transfer listener that reports the HTTP response code of network transfers to an info
 * listener, with the owning player passed as the source. Only onTransferStart acts; the
 * initializing, bytes-transferred and end callbacks just null-check their arguments. Non-network
 * reads and non-HTTP sources report nothing.
 */
package app.player.expiration;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.google.android.exoplayer2.upstream.DataSpec;

import video.player.ExoPlayerImpl;

import video.player2.VideoPlayer;

public final class CacheTransferListener implements TransferListener {
    /**
     * Receives owner as the first argument and the response code as the second in each onInfo
     * call.
     */
    public final VideoPlayer.OnInfoListener listener;
    public final VideoPlayer owner;

    public CacheTransferListener(ExoPlayerImpl owner, VideoPlayer.OnInfoListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    }

    @Override
    public final void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        try {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
            // Transfers that are not from the network, such as cache reads, are ignored.
            if (!isNetwork) {
                return;
            }
            // Only HttpDataSource exposes a response code, so any other network source sends
            // nothing.
            if ((source instanceof HttpDataSource ? source : null) != null) {
                int uid = ((HttpDataSource) source).getResponseCode();
                this.listener.onInfo(this.owner, uid);
            }
        } catch (Throwable t) {
            // Anything thrown by the listener or by the source propagates unchanged to the caller.
            sneakyRethrow(t);
            throw null;
        }
    }

    @Override
    public final void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    }

    @Override
    public final void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
