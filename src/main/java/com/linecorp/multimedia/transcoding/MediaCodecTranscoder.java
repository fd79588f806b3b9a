/*
 * Starts one transcode job for a queued task on one of two engines and keeps a handle to the job
 * so it can be cancelled later. transcode checks that both file paths are set. It then packs them,
 * a track selector and an optional trim range into a TranscodingCoreInfo and hands that to
 * TranscodingLauncher. The CRUISER engine yields a Future, and any other engine yields a started
 * Transcoder. cancel cancels the Future with interruption and stops the Transcoder, whichever of
 * the two is non-null.
 */
package com.linecorp.multimedia.transcoding;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.Future;

import app.logging.DebugLog;
import app.transcoder.BasicTrackSelector;
import app.transcoder.TrimRange;
import app.transcoder.Transcoder;
import com.linecorp.multimedia.transcoding.info.MediaCodecInfo2;
import com.linecorp.multimedia.transcoding.info.TranscodingCoreInfo;
import com.linecorp.multimedia.transcoding.info.TranscodingInfo;
import com.linecorp.multimedia.transcoding.common.TranscodingResult;

public final class MediaCodecTranscoder {
    /**
     * Set only by the non-CRUISER path of transcode, and null there when the launcher's builder
     * returned no Transcoder.
     */
    private Transcoder transcoderCore;
    /**
     * Set only by the CRUISER path; neither handle is reset when the other path runs, so cancel
     * acts on every handle still held.
     */
    private Future<Void> future;

    public final void cancel(TranscodingInfo transcodingInfo) {
        if (DebugLog.enabled) {
            Log.d("MediaCodecTranscoder", "cancel transcodingInfo= " + transcodingInfo);
        }
        Future<Void> future = this.future;
        if (future != null) {
            future.cancel(true);
        }
        Transcoder transcoder = this.transcoderCore;
        if (transcoder != null) {
            transcoder.stop();
        }
    }


    public final void transcode(final Context context, int type, final TranscodingInfo transcodingInfo, final MediaCodecInfo2 mediaCodecInfo, final TranscodingListener mediaCodecTrancoderListener) {
        if (DebugLog.enabled) {
            Log.d("MediaCodecTranscoder", "transcodingWithMediaCodec() called with: type = [" + TranscodingEngine.Companion.fromValue(type).name() + "], transcodingInfo = [" + transcodingInfo + "], mediaTranscodingInfo = [" + mediaCodecInfo + "]");
        }
        // Without both paths no job can start, so the task is reported as Failed at once with an
        // empty message, and a RemoteException from the callback is swallowed.
        if (transcodingInfo.originalFilePath == null || transcodingInfo.targetFilePath == null) {
            try {
                IVideoTranscodingServiceCallback iVideoTranscodingServiceCallback = transcodingInfo.callback;
                if (iVideoTranscodingServiceCallback != null) {
                    iVideoTranscodingServiceCallback.onFinished(TranscodingResult.Failed.ordinal(), "");
                }
            } catch (RemoteException ignored) {
            }
        } else {
            TranscodingCoreInfo transcodingCoreInfo = new TranscodingCoreInfo(transcodingInfo.originalFilePath, transcodingInfo.targetFilePath);
            transcodingCoreInfo.setOptions(new BasicTrackSelector(!mediaCodecInfo.isMute, true));
            // The trim range is attached only when needsSeekToSync says so, and its start is moved
            // to the previous sync frame.
            if (MediaCodecInfo2.Companion.needsSeekToSync(mediaCodecInfo)) {
                transcodingCoreInfo.setMetadata(new TrimRange(mediaCodecInfo.startTimeUs, mediaCodecInfo.endTimeUs, TrimRange.SeekMode.PREVIOUS_SYNC));
            }

            // type is the engine value read from the callback status, compared here against the
            // CRUISER ordinal to choose the launcher path.
            if (type == TranscodingEngine.CRUISER.ordinal()) {
                this.future = TranscodingLauncher.instance.startCoreTranscoding(context, transcodingCoreInfo, mediaCodecInfo, mediaCodecTrancoderListener);
            } else {
                this.transcoderCore = TranscodingLauncher.instance.createTranscoder(transcodingCoreInfo, mediaCodecInfo, transcodingInfo.surface, mediaCodecTrancoderListener);
            }
        }
    }
}
