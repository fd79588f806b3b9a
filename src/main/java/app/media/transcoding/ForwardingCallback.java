/*
 * Forwards failure, progress and stop events to whatever listener a VideoEditProcessingData holds
 * when each event arrives.
 */
package app.media.transcoding;

import media.transcoding.VideoEditProcessingData;

public final class ForwardingCallback implements TranscodingCallback {
    public final VideoEditProcessingData data;

    public ForwardingCallback(VideoEditProcessingData data) {
        this.data = data;
    }

    @Override
    public final void onFailed(int error) {
        // The listener is read on every call, so replacing it on data redirects later events, and
        // a null listener drops the event without error.
        TranscodingCallback callback = data.listener;
        if (callback != null) {
            callback.onFailed(error);
        }
    }

    @Override
    public final void onProgress(int percent) {
        TranscodingCallback callback = data.listener;
        if (callback != null) {
            callback.onProgress(percent);
        }
    }

    @Override
    public final void onStopped() {
        TranscodingCallback callback = data.listener;
        if (callback != null) {
            callback.onStopped();
        }
    }
}
