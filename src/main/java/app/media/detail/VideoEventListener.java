/*
 * Callbacks for a video page: error display, and player error, prepare, complete, progress, start
 * and pause.
 */
package app.media.detail;

/**
 * Video event listener.
 *
 */
public interface VideoEventListener {
    void showError();

    boolean onVideoError2(Exception e);

    void onVideoPrepared2();

    void onVideoCompleted2();

    void onVideoProgress2();

    void onVideoStarted2();

    void onVideoPaused2();
}
