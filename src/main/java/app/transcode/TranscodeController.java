/*
 * Starts a transcode job from a request and codec settings, and keeps the Future returned by
 * TranscodeRequest.transcode in task. A missing source or target path ends the call early.
 * Otherwise the codec settings become trim options (audio on or off, optional time range), which
 * are copied onto a new TranscodeRequest together with the listener and limit policy.
 */
package app.transcode;

import android.content.Context;
import android.os.RemoteException;

import app.transcoding2.MediaCodecInfo2;
import app.transcoding2.TranscodingCoreInfo;
import app.transcoding2.TranscodeRequestInfo;

import com.linecorp.multimedia.transcoding.VideoTranscodingCallback;

import java.util.concurrent.Future;

import media.transcode.TranscodeRequest;

import app.trim.TrimConfig;
import options.TrimRange;

public final class TranscodeController {

    public Future<Void> task;

    public void start(
        Context context,
        TranscodeRequestInfo transcodingInfo,
        MediaCodecInfo2 mediaCodecInfo,
        TranscodeListener mediaCodecTrancoderListener) {

        String sourcePath = transcodingInfo.orignalFilePath;
        String targetPath = transcodingInfo.targetFilePath;

        // When either path is null, no request is built and task keeps its earlier value. Result
        // code 3 goes to the callback if one is set, and a RemoteException from it is swallowed.
        if (sourcePath == null || targetPath == null) {
            try {
                VideoTranscodingCallback videoTranscodingCallback = transcodingInfo.callback;
                if (videoTranscodingCallback != null) {
                    videoTranscodingCallback.onResult(3, "");
                }
                return;
            } catch (RemoteException e) {
                return;
            }
        }

        TranscodingCoreInfo coreTranscodingInfo = new TranscodingCoreInfo(sourcePath, targetPath);
        // Audio is kept only when isMute is false; the second argument is always true.
        coreTranscodingInfo.config = new TrimConfig(!mediaCodecInfo.isMute, true);
        // A range is set only for a non-negative start and a positive end, e.g. 0 to 5_000_000 µs;
        // otherwise setTrimRange gets progressTracker as TranscodingCoreInfo left it.
        if (mediaCodecInfo.startTimeUs >= 0 && mediaCodecInfo.endTimeUs > 0) {
            coreTranscodingInfo.progressTracker = new TrimRange(mediaCodecInfo.startTimeUs, mediaCodecInfo.endTimeUs, TrimRange.Mode.PREVIOUS_SYNC);
        }

        TranscodeRequest req = new TranscodeRequest(sourcePath, targetPath);
        req.listener = mediaCodecTrancoderListener;
        req.limitPolicy = mediaCodecInfo.transcodingPolicy;
        TrimConfig trackSelector = coreTranscodingInfo.config;
        req.fileInfo.config = trackSelector;
        req.setTrimRange(coreTranscodingInfo.progressTracker);
        task = req.transcode(context);
    }
}
