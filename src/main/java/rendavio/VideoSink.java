package rendavio;

import app.camera.impl.CameraDevice;

/**
 * Callbacks through which sources and camera devices push state and frames to a consumer.
 */
public interface VideoSink {
    void onSourceStopped(VideoSource source);

    /** The source started; its frame info follows through the other onSourceStarted. */
    default void onSourceStarted(VideoSource source) {
    }

    void onTrackAdded(CameraDevice device);

    void onFrameReceived(CameraDevice device, CameraDevice.PreviewBuffer frame);

    void onSourceStarted(VideoSource source, VideoSource.PixelFormat format, int w, int h, int rotation, boolean mirrored);
}
