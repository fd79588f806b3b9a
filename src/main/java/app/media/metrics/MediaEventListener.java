/*
 * Merges the player, media-source and bandwidth listener contracts with e_2 into one interface. It
 * adds decoder, frame, audio, DRM-error, seek and lifecycle callbacks, so that one implementation
 * receives all of these signals. It only declares methods, with no state or default bodies.
 */
package app.media.metrics;

import android.os.Looper;

import app.bandwidth.BandwidthMeter;
import app.collect.FixedList;
import app.decoder.DecoderCounters;
import app.decoder.ReuseEvaluation;
import app.player.Format;
import app.player.Player;
import app.source.MediaSource;
import app.source.MediaSourceEventListener;

public interface MediaEventListener extends Player.Listener, MediaSourceEventListener, BandwidthMeter.EventListener,
        com.google.android.exoplayer2.drm.e_2
{

    void onLoadStarted(FixedList mediaSource, MediaSource.PeriodId mediaPeriodId);

    void onIdle();

    /**
     * Takes the PlaybackEventListener type that this package's event classes cast their listeners
     * to.
     */
    void addListener(PlaybackEventListener playbackEventListener);

    void onDecoderInitialized(DecoderCounters counters);

    void onDecoderName(String str);

    void onInputFormatChanged(Format format, ReuseEvaluation evaluation);

    void onDroppedFrames(long timeMs, int count);

    void onOutputFormatChanged(Format format, ReuseEvaluation evaluation);

    void onAudioDecoderReleased(String str);

    void onVideoFrameProcessed(long timeMs, int count, long durationMs);

    void onDecoderDisabled(DecoderCounters counters);

    /**
     * Receives the Player together with a Looper. This interface sets no rule on when or how often
     * it is called, or how it relates to release.
     */
    void attachPlayer(Player player, Looper looper);

    void onAudioError(Exception exc);

    void onSeekStarted(long positionMs);

    void onDecoderEnabled(DecoderCounters counters);

    void onVideoError(Exception exc);

    void onDrmError(Exception exc);

    void release();

    void onRenderedFirstFrame(long timeMs, Object obj);

    void onDecoderReleased(DecoderCounters counters);

    void onAudioTrackInit(long initializedTimeMs, long durationMs, String str);

    void onAudioUnderrun(long timeMs, int count);

    void onVideoDecoderInit(long initializedTimeMs, long durationMs, String str);
}
