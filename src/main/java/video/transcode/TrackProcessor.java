package video.transcode;

import android.view.Surface;

import app.function.Supplier;

import kotlin.Unit;

/**
 * Reads video samples from the input, decodes them and renders the frames onto the encoder input surface.
 */
public interface TrackProcessor {

    /**
     * This method initialize EGL on the encoder input surface. Should be called before {@link #startDecoder()}.
     * @param surface encoder input {@link android.view.Surface}
     */
    void initEgl(Surface surface);

    /**
     * This method starts decoder.
     */
    void startDecoder();

    /**
     * This method feeds one sample from the input file into the decoder.
     * @return 2, if a sample was queued to the decoder.
     *         0, otherwise.
     */
    int drainExtractor();

    /**
     * This method is a wrapper for `MediaCodec.dequeueOutputBuffer` and `MediaCodec.releaseOutputBuffer`.
     * @return 2, if an output buffer was handled.
     *         1, if the output buffers or the output format changed.
     *         0, if there is no output buffer or the frame was skipped.
     */
    int drainDecoder();

    /**
     * This method sets callback which notify this the end of stream is reach.
     * @param listener is {@link Supplier} callback.
     */
    void setCallback(Supplier<Unit> listener);

    /**
     * This method releases the EGL resources and the decoder.
     */
    void release();
}
