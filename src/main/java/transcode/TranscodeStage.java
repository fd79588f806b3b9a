package transcode;

import android.view.Surface;

import callback.ClickCallback;

import ks.o_2;

/**
 * A decode stage driven by repeated drainExtractor and drainDecoder calls until release.
 */
public interface TranscodeStage {
    void configureDecoder();
    int drainExtractor();
    int drainDecoder();
    void initEgl(Surface surface);
    void release();
    void setListener(ClickCallback<o_2> clickCallback);
}
