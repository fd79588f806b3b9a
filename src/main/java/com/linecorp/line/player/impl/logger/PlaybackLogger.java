/*
 * Feeds playback events into the inherited tracker. Starting playback sets a flag and records
 * start-up, and seeks are recorded only once that flag is set.
 */
package com.linecorp.line.player.impl.logger;

import android.util.Log;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class PlaybackLogger extends BasePlaybackLogger implements AnalyticsListener, TransferListener {
    /**
     * Set by onPlaybackStarted and never reset in this class, so it gates seek logging.
     */
    private boolean started;

    public final void setStreamingType(StreamingType streamingType) {
        getTracker().setStreamingType(streamingType);
    }

    @Override
    public void onPlaybackStarted() {
        started = true;
        getTracker().onStartUpRequested(now());
    }

    public final void onSeekStart(long position) {
        // A seek before playback starts is dropped without logging or tracking.
        if (!started) {
            return;
        }
        Log.d("PlaybackLogger", "Seeking start");
        getTracker().onSeekStartedAt(now(), position);
    }

    public final void onUriOpened(String uri) {
        // Passes raw epoch milliseconds, unlike the Date that the other events pass.
        getTracker().onSetDataSource(uri, System.currentTimeMillis());
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
