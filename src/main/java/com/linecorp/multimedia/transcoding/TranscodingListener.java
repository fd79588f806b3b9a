/*
 * Callbacks through which a transcode job reports start, progress in microseconds, failure and
 * success for the TranscodingCoreInfo it runs.
 */
package com.linecorp.multimedia.transcoding;

import com.linecorp.multimedia.transcoding.info.TranscodingCoreInfo;

public interface TranscodingListener {

    void onStart(TranscodingCoreInfo transcodingCoreInfo);

    void onProgress2(TranscodingCoreInfo transcodingCoreInfo, long durationUsecs, long timeStampUsecs);

    void onError(TranscodingCoreInfo transcodingCoreInfo, Throwable error);

    void onSuccess(TranscodingCoreInfo transcodingCoreInfo);

}
