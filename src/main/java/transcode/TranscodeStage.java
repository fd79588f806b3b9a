/*
 * Lifecycle contract for one stage: EGL setup, decoder configuration, extractor and decoder
 * pumping, an end callback, and release.
 */
package transcode;

import android.view.Surface;

import callback.ClickCallback;

import kotlin.Unit;

public interface TranscodeStage {
    void configureDecoder();
    int drainExtractor();
    int drainDecoder();
    void initEgl(Surface surface);
    void release();
    void setListener(ClickCallback<Unit> clickCallback);
}
