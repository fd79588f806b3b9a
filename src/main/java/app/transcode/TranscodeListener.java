/*
 * Callbacks that TranscodeController hands to TranscodeRequest as its listener, for start,
 * progress, failure and success.
 */
package app.transcode;

import app.transcoding2.TranscodingCoreInfo;

public interface TranscodeListener {
    void onStarted();
    void onProgress2(TranscodingCoreInfo coreTranscodingInfo,long start, long end);
    void onError(Exception exception);
    void onSuccess(TranscodingCoreInfo coreTranscodingInfo);
}
