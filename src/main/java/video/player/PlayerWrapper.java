/*
 * Facade that stores listeners, surface, volume, segment data and stream settings, and passes most
 * of them straight to an inner ExoPlayerImpl when one exists. Only open creates the inner player:
 * it releases any previous one and builds a new one from what prepareStream stored. It then
 * replays the saved state onto it, opens the data source and installs it. Setters therefore work
 * before or after open, but seeks, starts and other controls act only on a current player. release
 * frees the player, drops the listeners and surface, and sets the released flag.
 */
package video.player;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import app.http.HttpServiceProvider;
import app.aldatro.MediaUtils;
import app.playback.PlaybackLogSession;

import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.metrics.MediaInfo;

import player.buffer.BandwidthMeter;

import video.player2.PlayerConfiguration;
import video.player2.StreamingVideoPlayer;
import video.player2.VideoDataSource;
import video.player2.VideoPlayer;

public final class PlayerWrapper implements StreamingVideoPlayer {
    /**
     * Target of every forwarding method; null before the first open and after release, when
     * controls do nothing and queries return 0, false or null.
     */
    public ExoPlayerImpl innerPlayer;
    public VideoPlayer.OnCompletionListener completionListener;
    /**
     * Set by release and not cleared by any code here, including open; only reset and isReleased
     * read it.
     */
    public boolean released;
    public VideoPlayer.OnErrorListener errorListener;
    public VideoPlayer.OnPreparedListener preparedListener;
    public VideoPlayer.OnVideoSizeChangedListener videoSizeListener;
    public VideoPlayer.OnSeekCompleteListener seekCompleteListener;
    public VideoPlayer.OnInfoListener infoListener;
    public VideoPlayer.OnTracksChangedListener tracksChangedListener;
    public VideoPlayer.OnVideoFinishListener videoFinishListener;
    /**
     * Null until setSegments runs; open passes it on as given.
     */
    public long[] timeOffsets;
    public long positionOffset;
    public String userAgent;
    /**
     * Looper passed to each new ExoPlayerImpl; null until prepareStream, which stores the main
     * looper in place of a null argument.
     */
    public Looper looper;
    public Surface surface;
    /**
     * Float default 0 until setVolume runs; open applies it to every new player, so a player
     * opened without setVolume gets volume 0.
     */
    public float volume;
    /**
     * Session handed to each new player; prepareStream replaces it only when quality logging is
     * enabled.
     */
    public PlaybackLogSession playbackLogSession;
    /**
     * Optional meter from prepareStream; when null, open builds a new one for each player.
     */
    public BandwidthMeter bandwidthMeter;
    /**
     * open reads two of its fields, so prepareStream has to run before open.
     */
    public PlayerConfiguration playerConfiguration;

    @Override
    public final int getDurationAsInt() {
        var player = this.innerPlayer;
        return player != null ? player.getDurationAsInt() : 0;
    }

    @Override
    public final void reset() {
        // Once release() has run, reset does nothing. The other controls only check whether an
        // inner player exists.
        if (released) {
            return;
        }
        var player = this.innerPlayer;
        if (player != null) {
            player.reset();
        }
    }

    @Override
    public final void pause() {
        var player = this.innerPlayer;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void setVolume(final float volume) {
        // Stored even with no player, so the next open carries the value over.
        this.volume = volume;
        var player = this.innerPlayer;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    @Override
    public final int getCurrentPosition() {
        var player = this.innerPlayer;
        return player != null ? player.getCurrentPosition() : 0;
    }

    @Override
    public final PlaybackLogSession getPlaybackLogSession() {
        return this.playbackLogSession;
    }

    @Override
    public final void setSegments(final long[] timeOffsets, final long n, final VideoPlayer.OnVideoFinishListener videoFinishListener) {
        // open replays segments only when this listener is non-null, so passing null here also
        // stops the next open from applying the offsets.
        this.videoFinishListener = videoFinishListener;
        this.timeOffsets = timeOffsets;
        // The offset is stored and passed to the inner player. open() later replays
        // timeOffsets together with this offset.
        this.positionOffset = n;
        var player = this.innerPlayer;
        if (player != null) {
            player.setSegments(timeOffsets, n, videoFinishListener);
        }
    }

    @Override
    public final void setOnInfoListener(final VideoPlayer.OnInfoListener infoListener) {
        this.infoListener = infoListener;
        var player = this.innerPlayer;
        if (player != null) {
            // The info listener sits on the player itself, while most other listeners go onto its
            // playbackController.
            player.infoListener = infoListener;
        }
    }

    @Override
    public final int getVideoWidth() {
        var player = this.innerPlayer;
        return player != null ? player.videoWidth : 0;
    }

    @Override
    public final void seekTo(final int n) {
        var player = this.innerPlayer;
        if (player != null) {
            // With no player the seek is dropped, not saved for the next open.
            player.seekTo(n);
        }
    }

    @Override
    public final void setOnSeekCompleteListener(final VideoPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        var player = this.innerPlayer;
        if (player != null) {
            player.playbackController.seekCompleteListener = seekCompleteListener;
        }
    }

    @Override
    public final boolean isPlaying() {
        var player = this.innerPlayer;
        return player != null && player.isPlaying();
    }

    @Override
    public final void setOnVideoSizeChangedListener(final VideoPlayer.OnVideoSizeChangedListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
        var player = this.innerPlayer;
        if (player != null) {
            player.playbackController.videoSizeListener = videoSizeListener;
        }
    }

    @Override
    public final Long getDuration() {
        var player = this.innerPlayer;
        // Unlike the int getters, this yields null rather than 0 when there is no player.
        return player != null ? player.getDuration() : null;
    }

    @Override
    public final int getVideoHeight() {
        var player = this.innerPlayer;
        return player != null ? player.videoHeight : 0;
    }

    @Override
    public final void setOnPreparedListener(final VideoPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
        var player = this.innerPlayer;
        if (player != null) {
            // The prepared listener goes into the controller's updateListener field, the same
            // field open fills from it.
            player.playbackController.updateListener = preparedListener;
        }
    }

    @Override
    public final void setOnErrorListener(final VideoPlayer.OnErrorListener errorListener) {
        this.errorListener = errorListener;
        var player = this.innerPlayer;
        if (player != null) {
            player.playbackController.errorListener = errorListener;
        }
    }

    @Override
    public final void setSurface(final Surface surface) {
        this.surface = surface;
        var player = this.innerPlayer;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public final void release() {
        // Set before the null check, so release with no player still marks the wrapper released
        // and makes reset a no-op.
        this.released = true;
        var player = this.innerPlayer;
        if (player == null) {
            return;
        }
        player.release();
        // Listeners and surface are cleared along with the player, so a later open on this wrapper
        // starts without them. Volume, segment data, stream settings and the log session are kept.
        this.innerPlayer = null;
        this.surface = null;
        this.completionListener = null;
        this.errorListener = null;
        this.preparedListener = null;
        this.videoSizeListener = null;
        this.seekCompleteListener = null;
        this.infoListener = null;
        this.tracksChangedListener = null;
    }

    @Override
    public final void setOnCompletionListener(final VideoPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
        var player = this.innerPlayer;
        if (player != null) {
            // The completion listener is stored in the controller's startListener field, as open
            // does.
            player.playbackController.startListener = completionListener;
        }
    }

    @Override
    public final void start() {
        final var player = this.innerPlayer;
        if (player != null) {
            player.start();
        }
    }

    @Override
    public final void stop() {
        final var player = this.innerPlayer;
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public final void prepareStream(final String userAgent, Looper looper, final BandwidthMeter bandwidthMeter, final PlayerConfiguration playerConfiguration) {
        Intrinsics.checkNotNullParameter(playerConfiguration, "playerConfiguration");
        this.userAgent = userAgent;
        // After prepareStream, the stored looper is never null.
        if (looper == null) {
            looper = Looper.getMainLooper();
            Intrinsics.checkNotNullExpressionValue(looper, "getMainLooper()");
        }
        this.looper = looper;
        this.playerConfiguration = playerConfiguration;
        this.bandwidthMeter = bandwidthMeter;
        // A log session is created only when the configuration asks for it. Otherwise
        // getPlaybackLogSession() keeps returning whatever was stored before.
        if (playerConfiguration.usePlaybackQualityLogging) {
            // Each enabled call replaces any previous session with a fresh one whose sample, load
            // and event lists start empty.
            final var session = new PlaybackLogSession();
            session.bandwidthSamples = new ArrayList<>();
            session.loadEvents = new ArrayList<>();
            session.playbackEvents = new ArrayList<>();
            session.mediaInfo = new MediaInfo(0);
            this.playbackLogSession = session;
        }
    }

    @Override
    public final void open(final Context context, final VideoDataSource videoDataSource, final VideoStreamingDecryptorProvider videoStreamingDecryptorProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoDataSource, "videoDataSource");
        // The current player is released first, and innerPlayer is reassigned only once the new
        // player's open has returned.
        final var player = this.innerPlayer;
        if (player != null) {
            player.release();
        }
        BandwidthMeter build;
        try {
            final var bandwidthMeter = this.bandwidthMeter;
            // A meter supplied to prepareStream is reused across opens; without one, each open
            // builds a new one from the context.
            if (bandwidthMeter == null) {
                build = new BandwidthMeter.Builder(context);
            } else {
                build = bandwidthMeter;
            }
            var userAgent = this.userAgent;
            // Without a user agent from prepareStream, the tag of the object
            // MediaUtils.getOrCreate returns for this context is used.
            if (userAgent == null) {
                userAgent = MediaUtils.getOrCreate(context, HttpServiceProvider.FACTORY).getTag();
            }
            final var playerConfiguration = this.playerConfiguration;
            final var newPlayer = new ExoPlayerImpl(context, userAgent, build, this.looper, playerConfiguration.loadControlBufferDuration, this.playbackLogSession, playerConfiguration.useBytesTransferredLogger);
            // Stored listeners are copied into the same controller fields their setters use, so
            // listeners set before open take effect on the new player.
            newPlayer.playbackController.startListener = this.completionListener;
            newPlayer.playbackController.errorListener = this.errorListener;
            newPlayer.playbackController.updateListener = this.preparedListener;
            newPlayer.playbackController.videoSizeListener = this.videoSizeListener;
            newPlayer.playbackController.seekCompleteListener = this.seekCompleteListener;
            final var videoFinishListener = this.videoFinishListener;
            // With no finish listener stored, timeOffsets and positionOffset are not applied to
            // the new player.
            if (videoFinishListener != null) {
                newPlayer.setSegments(this.timeOffsets, this.positionOffset, videoFinishListener);
            }
            newPlayer.infoListener = this.infoListener;
            newPlayer.setVolume(this.volume);
            newPlayer.tracksChangedListener = this.tracksChangedListener;
            final var surface = this.surface;
            // A null surface is not passed on, leaving the new player's default.
            if (surface != null) {
                newPlayer.setSurface(surface);
            }
            newPlayer.open(context, videoDataSource, videoStreamingDecryptorProvider);
            innerPlayer = newPlayer;
            return;
        } catch (IllegalArgumentException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public final void prepare() {
        var player = this.innerPlayer;
        if (player != null) {
            player.prepare();
        }
    }

    @Override
    public final void setOnTracksChangedListener(final VideoPlayer.OnTracksChangedListener trackInfoListener) {
        // This only stores the listener. It reaches a player as tracksChangedListener at the next
        // open().
        this.tracksChangedListener = trackInfoListener;
    }

    @Override
    public final boolean isReleased() {
        return this.released;
    }
}
