/*
 * Contract that a video view drives: playback control, position and size queries, surface
 * handling, data and metadata sources, and event registration through
 * LineVideoView.PlayerCallback.
 */
package videoplayer;

import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.linecorp.line.player.ui.view.LineVideoView;

import app.metrics.PlaybackListener;

import video.player2.VideoDataSource;

/**
 * Player contract for the video view. Every listener setter takes the same PlayerCallback type, so
 * one callback can be registered for several event kinds.
 */
public interface VideoPlayer {
    /**
     * Each nested listener receives a video.player2.VideoPlayer, which is a different type from
     * this interface despite the shared simple name.
     */
    interface MetadataListener {
        void onMetadata(final video.player2.VideoPlayer player);
    }

    interface CueListener {
        void onCue(final video.player2.VideoPlayer player);
    }

    interface StateListener {
        void onStateChanged(final video.player2.VideoPlayer player);
    }

    void setPreparedListener(final LineVideoView.PlayerCallback callback);

    void setTracksChangedListener(final LineVideoView.PlayerCallback callback);

    void setCueListener(final LineVideoView.PlayerCallback callback);

    void setVideoSizeChangedListener(final LineVideoView.PlayerCallback callback);

    void setSeekCompleteListener(final LineVideoView.PlayerCallback callback);

    /**
     * The duration here is a boxed Long, while getPosition and getDuration return int.
     */
    Long getDurationOrNull();

    int getDuration();

    int getPosition();

    int getVideoHeight();

    SurfaceTexture getSurfaceTexture();

    int getVideoWidth();

    ResultSupplier getMetadataSource();

    VideoDataSource getDataSource();

    PlaybackListener getPlaybackLogSession();

    Uri getUri();

    boolean isStopped();

    boolean isPrepared();

    boolean isAlive();

    boolean isPlaying();

    boolean isErrored();

    void notifyError(final Exception exception);

    void pause();

    void play();

    void clearSurfaceTexture();

    void release();

    void setErrorListener(final LineVideoView.PlayerCallback callback);

    void setCompletionListener(final LineVideoView.PlayerCallback callback);

    void setInfoListener(final LineVideoView.PlayerCallback callback);

    void setMetadataListener(final LineVideoView.PlayerCallback callback);

    void setStateListener(final LineVideoView.PlayerCallback callback);

    void seekTo(final int position);

    void setChapters(final long[] chapters, final LineVideoView.PlayerCallback callback);

    /**
     * Takes the same VideoDataSource type as setDataSource and getDataSource.
     */
    void setMetadataOutput(final VideoDataSource dataSource);

    /**
     * Takes the same ResultSupplier type that getMetadataSource returns.
     */
    void setSourceProvider(final ResultSupplier supplier);

    void setDataSource(final VideoDataSource dataSource);

    void setSurfaceTexture(final SurfaceTexture surfaceTexture);

    void setVolume(final float volume);

    void stop();

    /**
     * Supplier whose get may throw any checked Exception, so callers must catch it or declare it.
     */
    interface ResultSupplier {
        Object get() throws Exception;
    }
}
