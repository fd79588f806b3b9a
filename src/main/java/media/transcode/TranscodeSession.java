/*
 * Owns the worker pool and the log text for transcodes. The executor has no core threads, at most
 * one thread and an unbounded queue, so submitted tasks run one at a time in order and the idle
 * thread ends after 60 seconds. createPipeline assembles a LogBuffer with two null track
 * transcoders, a default limit policy, and callbacks bound to the handler, listener and file info.
 */
package media.transcode;

import android.os.Handler;

import app.transcode.TranscodeListener;
import options.LimitPolicy;
import options.LimitPolicyHolder;
import pipeline.LogBuffer;
import media.track.NullTrackTranscoder;
import app.transcoding2.TranscodingCoreInfo;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class TranscodeSession {
    public AtomicReference<Future<Void>> pendingFuture;
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory());
    public String logBuffer = "";

    public final class DefaultLimitPolicy implements LimitPolicy {
    }

    /**
     * Carries the handler, listener and file info that tasks such as TranscodeRangeTask read when
     * reporting progress.
     */
    public final class PipelineCallbacks implements LogBuffer.Callbacks {
        public final Handler handler;
        public final TranscodeListener listener;
        public final TranscodingCoreInfo fileInfo;

        public PipelineCallbacks(Handler handler, TranscodeListener transcodeListener, TranscodingCoreInfo transcodingCoreInfo) {
            this.handler = handler;
            this.listener = transcodeListener;
            this.fileInfo = transcodingCoreInfo;
        }
    }

    public final LogBuffer createPipeline(Handler handler, TranscodeListener transcodeListener, TranscodingCoreInfo transcodingCoreInfo) {
        PipelineCallbacks pipelineCallbacks = new PipelineCallbacks(handler, transcodeListener, transcodingCoreInfo);
        LogBuffer logBuffer = new LogBuffer();
        logBuffer.primaryTranscoder = new NullTrackTranscoder();
        logBuffer.secondaryTranscoder = new NullTrackTranscoder();
        logBuffer.policyHolder = new LimitPolicyHolder();
        logBuffer.callbacks = pipelineCallbacks;
        // The holder is created above before its policy is set; reversing the order would
        // dereference a null holder.
        logBuffer.policyHolder.policy = new DefaultLimitPolicy();
        logBuffer.coreInfo = transcodingCoreInfo;
        return logBuffer;
    }

    public static void appendLog(TranscodeSession session, Object obj) {
        // Concatenation writes obj through toString, or as null when obj is null, and builds a new
        // string on each call.
        session.logBuffer = session.logBuffer + obj;
    }
}
