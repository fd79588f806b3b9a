/*
 * Receives transcoding outcomes: a failure with an integer code, progress as an integer, and a
 * stop.
 */
package app.media.transcoding;

public interface TranscodingCallback {
    void onFailed(int i);

    void onProgress(int i);

    void onStopped();
}
