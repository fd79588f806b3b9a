/*
 * Declares a video player that is opened on a data source and then prepared, started, paused,
 * seeked, stopped, reset and released. It reports events through one-method listener interfaces,
 * one setter per kind. Position and size are read as ints. Duration is offered both as an int and
 * as a nullable Long. StreamingVideoPlayer extends it with stream preparation.
 */
package video.player2;

import android.content.Context;
import android.view.Surface;

import app.playback.PlaybackLogSession;

import com.linecorp.line.obs.message.crypto.video.streaming.VideoStreamingDecryptorProvider;

import java.io.IOException;


public interface VideoPlayer {

    public interface OnCompletionListener {
        void onCompletion(VideoPlayer player);
    }

    public interface OnErrorListener {
        boolean onError(VideoPlayer player, Exception error);
    }

    /**
     * OnInfoListener is the only listener here that may throw a checked exception.
     */
    public interface OnInfoListener {
        void onInfo(VideoPlayer player, int info) throws Exception;
    }

    public interface OnPreparedListener {
        void onPrepared(VideoPlayer player);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(VideoPlayer player);
    }

    public interface OnTracksChangedListener {
        void onTracksChanged(MimeType[] tracks);
    }

    public interface OnVideoFinishListener {
        void onVideoFinish(VideoPlayer player);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(VideoPlayer player, int width, int height);
    }

    void setOnInfoListener(OnInfoListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    int getDurationAsInt();

    int getVideoHeight();

    Long getDuration();

    PlaybackLogSession getPlaybackLogSession();

    int getVideoWidth();

    int getCurrentPosition();

    boolean isPlaying();

    boolean isReleased();

    /**
     * Declares IllegalStateException, which is unchecked, so callers are not forced to catch it.
     */
    void open(Context context, VideoDataSource dataSource, VideoStreamingDecryptorProvider videoStreamingProvider) throws IllegalStateException;

    void pause();

    void prepare();

    void release();

    void seekTo(int msec);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener errorListener);

    /**
     * Unlike the other setters, which take only a listener, this one pairs its
     * OnVideoFinishListener with a long array and a finish value.
     */
    void setSegments(long[] segmentsMs, long videoFinishMs, OnVideoFinishListener listener);

    void setOnTracksChangedListener(OnTracksChangedListener trackInfoListener);

    void setSurface(Surface surface);

    void setOnCompletionListener(OnCompletionListener listener);

    void setVolume(float volume);

    void start();

    void reset();

    void stop();
}
