/*
 * Singleton that turns a TranscodingCoreInfo plus the codec policy into a running job on one of
 * two engines. startCoreTranscoding configures a TranscodeSession and returns the Future from its
 * transcode call. createTranscoder builds a Transcoder and starts it with the given Surface and
 * listener.
 */
package com.linecorp.multimedia.transcoding;

import android.content.Context;
import android.view.Surface;

import java.util.concurrent.Future;

import app.transcoder.Transcoder;
import com.linecorp.multimedia.transcoding.info.MediaCodecInfo2;
import com.linecorp.multimedia.transcoding.info.TranscodingCoreInfo;
import com.linecorp.multimedia.transcoding.session.TranscodeSession;

public final class TranscodingLauncher {

    public final static TranscodingLauncher instance = new TranscodingLauncher();

    private TranscodingLauncher() {
    }


    public final Future<Void> startCoreTranscoding(Context context, TranscodingCoreInfo transcodingCoreInfo, MediaCodecInfo2 mediaCodecInfo, TranscodingListener listener) {
        TranscodeSession transcodeSession = new TranscodeSession(transcodingCoreInfo.getOriginalFilePath(), transcodingCoreInfo.getTargetFilePath());
        transcodeSession.setListener(listener);
        // The same transcodingPolicy is passed on both paths, here as the limit policy and in
        // createTranscoder as edit options.
        transcodeSession.setLimitPolicy(mediaCodecInfo.transcodingPolicy);
        transcodeSession.setTrackSelector(transcodingCoreInfo.getOptions());
        // The stored trim range, null when none was set, is passed to the session as its output
        // sink.
        transcodeSession.setOutputSink(transcodingCoreInfo.getMetadata());
        return transcodeSession.transcode(context);
    }

    public final Transcoder createTranscoder(TranscodingCoreInfo transcodingCoreInfo, MediaCodecInfo2 mediaCodecInfo, Surface surface, TranscodingListener listener) {
        Transcoder.Builder builder = new Transcoder.Builder(transcodingCoreInfo.getOriginalFilePath(), transcodingCoreInfo.getTargetFilePath());
        builder.setTrackSelector(transcodingCoreInfo.getOptions());
        builder.setEditOptions(mediaCodecInfo.transcodingPolicy);
        builder.setTrimRange(transcodingCoreInfo.getMetadata());
        builder.setForceTranscode(true);

        Transcoder videoTranscoder = builder.build();
        // build may return null; then nothing is started and null is returned, which
        // MediaCodecTranscoder stores and later skips in cancel.
        if (videoTranscoder != null) {
            videoTranscoder.start(surface, listener);
        }
        return videoTranscoder;
    }


}
