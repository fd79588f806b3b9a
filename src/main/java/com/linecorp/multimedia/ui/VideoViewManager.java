/*
 * Lets a coordinator take over prepare, start, pause and stop requests from LineVideoView and
 * receive its prepared, progress, start, pause, completion and error events.
 */
package com.linecorp.multimedia.ui;

public interface VideoViewManager<T> {
    void prepare(LineVideoView videoView);
    
    void onPrepared(LineVideoView videoView);
    
    void onProgress(LineVideoView videoView);

    void start(LineVideoView videoView);
    
    void onStart(LineVideoView videoView);

    void pause(LineVideoView videoView);
    
    void onPause(LineVideoView videoView);
    
    void stop(LineVideoView videoView);

    void onCompletion(LineVideoView videoView);
    
    void onError(LineVideoView videoView, Exception e);
}
