package app.media.detail;

import basetransform.CropRect;

/**
 * Video control interface.
 *
 */
public interface VideoViewControl extends VideoEventListener {
    /**
     * Adds crop, playback, retry, loading and filter control to the playback callbacks.
     */
    void setTransform(CropRect transform);

    void playVideo();

    void retry();

    void ensureLoaded();

    void showVideo();

    void hideThumb();

    void refreshFilter();

    /** The page's lifecycle and its player: the calls the video page makes on its controller. */
    void onStart();

    void onHide();

    void onHidden();

    void onClose();

    void onClickCancel();

    void onLowMemory();

    void resume();

    void restart();

    void reset();

    void update();

    void hideController();

    void release();

    void releaseVideoView();
}
