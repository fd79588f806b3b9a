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
}
