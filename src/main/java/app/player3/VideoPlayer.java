package app.player3;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import mediaplayer.MediaPlayer2;

import playback.PlaybackStatsSource;

import video.player2.VideoDataSource;

/**
 * The player behind the video view (com.linecorp.line.player.ui.view.LineVideoView): it takes the
 * view's surface and a data source, and reports to one listener of each kind.
 */
public interface VideoPlayer extends MediaPlayer2 {
    /** Told when playback starts. */
    interface PlaybackListener {
        void onPlaybackEvent(MediaPlayer2 mp);
    }

    /** Told when playback pauses. */
    interface PauseListener {
        void onPaused(MediaPlayer2 mp);
    }

    /** Told of playback progress. */
    interface StateListener {
        void onStateChanged(MediaPlayer2 mp);
    }

    /** Gives the data source to play when the player asks for it. */
    interface SourceProvider {
        VideoDataSource get();
    }

    void setSurface(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void releaseSurface();

    void setDataSource(VideoDataSource dataSource);

    VideoDataSource getDataSource();

    void setSourceProvider(SourceProvider sourceProvider);

    SourceProvider getSourceProvider();

    /** Played to its end. */
    boolean isEnded();

    /** Prepared: the source is loaded and can play. */
    boolean isReady();

    /** Whether a new source may be set on this player. */
    boolean isSeekable();

    /** Playing, or about to once prepared. */
    boolean isPlaying();

    /** Prepared (the view's isPrepared). */
    boolean isPrepared();

    void setPlaybackListener(PlaybackListener listener);

    void setPauseListener(PauseListener listener);

    void setStateListener(StateListener listener);

    void setPreparedListener(PreparedListener listener);

    void setBufferingListener(BufferingListener listener);

    void setCompletionListener(MediaPlayer2.CompletionListener listener);

    void setVideoSizeListener(VideoSizeListener listener);

    void setErrorListener(ErrorListener listener);

    void setMetadataListener(Marker listener);

    void setSeekListener(SeekCompleteListener listener);

    /** The positions (ms, after the offset) at which the listener is told playback passed. */
    void prepareTracks(long[] positions, long positionOffset, SeekProgressListener listener);

    void setCaptionListener(BufferDoneListener listener);

    void setTrackListener(TrackListener listener);

    void setVolume(float volume);

    void setIgnoreWriteCacheException(boolean ignore);

    /** Reports the error to the error listener as the player's own. */
    void notifyError(Exception exception);

    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    Uri getUri();

    /** The playback quality statistics, or null when the player keeps none. */
    PlaybackStatsSource getPlaybackStatsSource();

    void seekTo(int positionMs);

    void start();

    void pause();

    /** Stops playback and drops the source. */
    void reset();

    void setPlayWhenReady(boolean playWhenReady);

    /** Frees the player once a view has let it go; it plays nothing after. */
    void release();
}
