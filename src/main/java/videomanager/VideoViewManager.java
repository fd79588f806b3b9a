package videomanager;

import com.linecorp.line.player.ui.view.LineVideoView;

/**
 * Takes the control of the video views of one screen: the views hand their start, pause, stop
 * and release requests to it, and report their player's events to it before their own listeners.
 */
public interface VideoViewManager<T> {
    void start(LineVideoView videoView);

    void pause(LineVideoView videoView);

    void stop(LineVideoView videoView);

    void release(LineVideoView videoView);

    void onPrepared(LineVideoView videoView);

    void onProgress(LineVideoView videoView);

    void onStart(LineVideoView videoView);

    void onPause(LineVideoView videoView);

    void onComplete(LineVideoView videoView);

    void onError(LineVideoView videoView, Exception exception);
}
