/*
 * Builds the video view's players, each a wrapper from PlayerFactory whose events run on the
 * caller's looper, with a fresh playback log session added when quality logging is asked for.
 * Player adapts that wrapper to the VideoPlayer contract: its setters keep one listener per kind,
 * and the handlers registered in its constructor update ready, ended and the video size before
 * telling those listeners. A source arrives either directly or through a provider, and both paths
 * go through open, which clears ready and ended before preparing. playWhenReady, set by start,
 * pause, reset or setPlayWhenReady, lets a play request made before preparation take effect once
 * the ready handler runs.
 */
package app.video2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;

import app.metrics.MediaInfo;
import app.player3.VideoPlayer;
import app.player3.VideoPlayerFactory;
import app.playback.PlaybackLogSession;

import mediaplayer.MediaPlayer2;

import playback.PlaybackStatsSource;
import playback.support.PlayerFactory;

import video.player.PlayerWrapper;
import video.player2.VideoDataSource;

/**
 * The video view's default player factory: each player runs on the app's player
 * (PlayerFactory's PlayerWrapper over ExoPlayer), its events handled on the given looper.
 */
public final class StateHandlerFactory implements VideoPlayerFactory {
    @Override
    public VideoPlayer createPlayer(Context context, Looper looper, boolean useNewExoPlayer, boolean usePlaybackQualityLogging) {
        PlayerWrapper wrapper = (PlayerWrapper) new PlayerFactory().create();
        wrapper.looper = looper;
        // The log session starts with empty sample lists. Without it, getPlaybackStatsSource and
        // getStats both give null.
        if (usePlaybackQualityLogging) {
            PlaybackLogSession session = new PlaybackLogSession();
            session.bandwidthSamples = new ArrayList<>();
            session.loadEvents = new ArrayList<>();
            session.playbackEvents = new ArrayList<>();
            session.mediaInfo = new MediaInfo(0);
            wrapper.playbackLogSession = session;
        }
        // Passing the application context means the player keeps no reference to a shorter-lived
        // context such as an activity.
        return new Player(context.getApplicationContext(), wrapper);
    }

    /**
     * The view's player contract over a PlayerWrapper. The wrapper reports ready (1), seek done
     * (2), ended (3), errors, sizes and tracks; this player keeps the state they give and tells
     * the view's listeners.
     */
    public static final class Player implements VideoPlayer, PlaybackStatsSource {
        private final Context context;
        private final PlayerWrapper wrapper;
        private SurfaceTexture surfaceTexture;
        private Surface surface;
        private VideoDataSource dataSource;
        private SourceProvider sourceProvider;
        /**
         * open clears both flags. ready is set by the handler that tells the prepared listener.
         * ended is set by the handler that tells the completion listener, and seekTo clears it
         * again.
         */
        private boolean ready;
        private boolean ended;
        /**
         * Remembers a play request, so that one made before the source is ready is carried out by
         * the ready handler. pause and reset clear it.
         */
        private boolean playWhenReady;
        /**
         * The last size the wrapper reported. It stays 0 until the first size event, and open does
         * not clear it.
         */
        private int videoWidth;
        private int videoHeight;
        private PlaybackListener playbackListener;
        private PauseListener pauseListener;
        private StateListener stateListener;
        private PreparedListener preparedListener;
        private BufferingListener bufferingListener;
        private MediaPlayer2.CompletionListener completionListener;
        private VideoSizeListener videoSizeListener;
        private ErrorListener errorListener;
        private SeekCompleteListener seekCompleteListener;
        private SeekProgressListener seekProgressListener;
        private TrackListener trackListener;

        Player(Context context, PlayerWrapper wrapper) {
            this.context = context;
            this.wrapper = wrapper;
            // Marks the player ready, tells the prepared listener, reports buffering, and starts
            // playback if a play request is pending.
            wrapper.setOnCompletionListener(p -> {
                ready = true;
                if (preparedListener != null) {
                    preparedListener.onPrepared(this);
                }
                if (bufferingListener != null) {
                    // Buffering is reported as all or nothing: 100 when the wrapper knows a
                    // positive duration, else 0.
                    bufferingListener.onBufferingUpdate(this, wrapper.getDurationAsInt() > 0 ? 100 : 0);
                }
                // Checking isPlaying keeps a second start off a wrapper that is already running.
                if (playWhenReady && !wrapper.isPlaying()) {
                    wrapper.start();
                }
            });
            wrapper.setOnSeekCompleteListener(p -> {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(this);
                }
                if (stateListener != null) {
                    stateListener.onStateChanged(this);
                }
            });
            wrapper.setOnPreparedListener(p -> {
                // isEnded reports true from here until seekTo or the next open clears it.
                ended = true;
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
            });
            wrapper.setOnErrorListener((p, error) -> {
                notifyError(error);
                return true;
            });
            wrapper.setOnVideoSizeChangedListener((p, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                if (videoSizeListener != null) {
                    videoSizeListener.onVideoSizeChanged(this, width, height);
                }
            });
            wrapper.setOnTracksChangedListener(tracks -> {
                if (trackListener != null) {
                    trackListener.onTracksLoaded(tracks);
                }
            });
        }

        @Override
        public void setSurface(SurfaceTexture surfaceTexture) {
            // The new Surface is handed to the wrapper before the old one is released, so the
            // wrapper never holds a released surface. A null texture detaches rendering, which is
            // how releaseSurface works.
            Surface old = surface;
            this.surfaceTexture = surfaceTexture;
            surface = surfaceTexture != null ? new Surface(surfaceTexture) : null;
            wrapper.setSurface(surface);
            if (old != null) {
                old.release();
            }
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        @Override
        public void releaseSurface() {
            setSurface(null);
        }

        /** Opens and prepares the source; null only stops the current one. */
        @Override
        public void setDataSource(VideoDataSource dataSource) {
            this.dataSource = dataSource;
            open(dataSource);
        }

        private void open(VideoDataSource source) {
            // Clearing both flags first means isReady and isEnded report false until the handlers
            // set them for the new source. They stay false after a stop.
            ready = false;
            ended = false;
            if (source == null) {
                wrapper.stop();
                return;
            }
            wrapper.open(context, source, null);
            wrapper.prepare();
        }

        @Override
        public VideoDataSource getDataSource() {
            return dataSource;
        }

        /** Plays the provider's source; the player then has a provider and no data source. */
        @Override
        public void setSourceProvider(SourceProvider sourceProvider) {
            this.sourceProvider = sourceProvider;
            // Clearing dataSource makes getDataSource and getUri return null while a provider is
            // in use. The provider is asked for its source once, here.
            dataSource = null;
            open(sourceProvider != null ? sourceProvider.get() : null);
        }

        @Override
        public SourceProvider getSourceProvider() {
            return sourceProvider;
        }

        @Override
        public boolean isEnded() {
            return ended;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public boolean isSeekable() {
            return true;
        }

        @Override
        public boolean isPlaying() {
            return wrapper.isPlaying();
        }

        /**
         * Reads the same flag as isReady.
         */
        @Override
        public boolean isPrepared() {
            return ready;
        }

        @Override
        public void setPlaybackListener(PlaybackListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPauseListener(PauseListener listener) {
            pauseListener = listener;
        }

        @Override
        public void setStateListener(StateListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPreparedListener(PreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setBufferingListener(BufferingListener listener) {
            bufferingListener = listener;
        }

        @Override
        public void setCompletionListener(MediaPlayer2.CompletionListener listener) {
            completionListener = listener;
        }

        @Override
        public void setVideoSizeListener(VideoSizeListener listener) {
            videoSizeListener = listener;
        }

        @Override
        public void setErrorListener(ErrorListener listener) {
            errorListener = listener;
        }

        /**
         * Metadata, caption and write-cache calls are accepted and have no effect.
         */
        @Override
        public void setMetadataListener(Marker listener) {
        }

        @Override
        public void setSeekListener(SeekCompleteListener listener) {
            seekCompleteListener = listener;
        }

        @Override
        public void prepareTracks(long[] positions, long positionOffset, SeekProgressListener listener) {
            seekProgressListener = listener;
            // The callback reads seekProgressListener when it fires, so a later prepareTracks call
            // replaces the listener it reports to. With a null listener, no callback reaches the
            // wrapper. Each call reports the current position.
            wrapper.setSegments(positions, positionOffset, listener == null ? null
                    : p -> seekProgressListener.onSeekProgress(this, getCurrentPosition()));
        }

        @Override
        public void setCaptionListener(BufferDoneListener listener) {
        }

        @Override
        public void setTrackListener(TrackListener listener) {
            trackListener = listener;
        }

        @Override
        public void setVolume(float volume) {
            wrapper.setVolume(volume);
        }

        @Override
        public void setIgnoreWriteCacheException(boolean ignore) {
        }

        @Override
        public void notifyError(Exception exception) {
            if (errorListener != null) {
                errorListener.onError(this, exception);
            }
        }

        @Override
        public int getCurrentPosition() {
            return wrapper.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            Long duration = wrapper.getDuration();
            // A missing or negative duration gives 0; otherwise the millisecond value is narrowed
            // to int, so 90000 stays 90000.
            return duration == null || duration < 0 ? 0 : (int) (long) duration;
        }

        @Override
        public int getVideoWidth() {
            return videoWidth;
        }

        @Override
        public int getVideoHeight() {
            return videoHeight;
        }

        @Override
        public Uri getUri() {
            return dataSource != null ? dataSource.uri : null;
        }

        @Override
        public PlaybackStatsSource getPlaybackStatsSource() {
            // The player serves as its own stats source only while the wrapper has a log session,
            // which createPlayer attaches when quality logging is on.
            return wrapper.getPlaybackLogSession() != null ? this : null;
        }

        @Override
        public PlaybackLogSession getStats() {
            return wrapper.getPlaybackLogSession();
        }

        @Override
        public void flush() {
            // Resets the session's quality statistics, or does nothing when there is no session.
            PlaybackLogSession session = wrapper.getPlaybackLogSession();
            if (session != null) {
                session.resetPlaybackQualityStatistics();
            }
        }

        @Override
        public void seekTo(int positionMs) {
            // Clearing ended lets a finished video play again from the new position. ready is left
            // as it is.
            ended = false;
            wrapper.seekTo(positionMs);
        }

        @Override
        public void start() {
            // The flag is set before starting, so a wrapper that is not yet prepared is started by
            // the ready handler. The playback listener is told at once, whether or not frames are
            // playing yet.
            playWhenReady = true;
            wrapper.start();
            if (playbackListener != null) {
                playbackListener.onPlaybackEvent(this);
            }
        }

        @Override
        public void pause() {
            // Clearing the flag also stops the ready handler from starting playback later.
            playWhenReady = false;
            wrapper.pause();
            if (pauseListener != null) {
                pauseListener.onPaused(this);
            }
        }

        @Override
        public void reset() {
            // Drops both source kinds and stops the wrapper through open(null). Listeners and the
            // surface stay in place.
            playWhenReady = false;
            dataSource = null;
            sourceProvider = null;
            open(null);
        }

        @Override
        public void release() {
            // The Surface made in setSurface is released through setSurface(null) or
            // releaseSurface, not here.
            wrapper.release();
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            // Only the flag changes. It takes effect when the ready handler next runs and does not
            // start or pause a wrapper that is already prepared.
            this.playWhenReady = playWhenReady;
        }
    }
}
