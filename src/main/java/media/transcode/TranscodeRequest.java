/*
 * Gathers the settings for one transcode from a source path to a target path and starts it.
 * Callers set the listener, and optionally the limit policy, decorations and trim range, then call
 * transcode. transcode submits a TranscodeTask to the session's executor and returns its Future.
 * The task also receives a Handler bound to the caller's looper and a weak reference to the
 * context.
 */
package media.transcode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.linecorp.recorder.effect.VideoAvatarFramesDecoration;
import com.linecorp.recorder.effect.VideoDecoration;

import kotlin.jvm.internal.Intrinsics;
import app.transcode.TranscodeListener;
import options.TrimRange;
import app.video.policy.CustomLimitPolicy;
import app.transcoding2.TranscodingCoreInfo;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class TranscodeRequest {
    public CustomLimitPolicy limitPolicy;

    public final TranscodeSession mediaTranscoder = new TranscodeSession();
    public TranscodeListener listener;
    public Collection<? extends VideoDecoration> decorations;

    public final TranscodingCoreInfo fileInfo;

    public TranscodeRequest(String originalFilePath, String targetFilePath) {
        Intrinsics.checkNotNullParameter(originalFilePath, "originalFilePath");
        Intrinsics.checkNotNullParameter(targetFilePath, "targetFilePath");
        this.fileInfo = new TranscodingCoreInfo(originalFilePath, targetFilePath);
    }

    /**
     * Returns the first decoration that is a VideoAvatarFramesDecoration, or null when decorations
     * is null, empty or holds none.
     */
    public final VideoAvatarFramesDecoration getAvatarFramesDecoration() {
        Collection<? extends VideoDecoration> decorations = this.decorations;
        Object found = null;
        if (decorations != null) {
            Iterator it = decorations.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                }
                Object next = it.next();
                if (((VideoDecoration) next) instanceof VideoAvatarFramesDecoration) {
                    found = next;
                    break;
                }
            }
            found = (VideoDecoration) found;
        }
        // This instanceof test also covers the null case, since null is never an instance.
        if (found instanceof VideoAvatarFramesDecoration) {
            return (VideoAvatarFramesDecoration) found;
        }
        return null;
    }

    public final void setTrimRange(TrimRange trimRange) {
        // The range is stored before it is checked, so a rejected range still remains in fileInfo
        // when the call throws.
        this.fileInfo.progressTracker = trimRange;
        if (trimRange != null) {
            if (trimRange.mode == TrimRange.Mode.EXACT) {
                throw new RuntimeException("TrimRange.Mode.EXACT is not supported yet.");
            }
            long j = trimRange.startTimeUs;
            long j2 = trimRange.endTimeUs;
            // Both times must be non-negative and the end must come strictly after the start:
            // 2000000 to 2000000 is rejected, 0 to 1 is accepted.
            if (j < 0 || j2 < 0 || j2 <= j) {
                throw new IllegalArgumentException("Trim range is wrong. startTimeUs: " + j + " endTimeUs: " + j2);
            }
        }
    }

    public final Future<Void> transcode(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TranscodingCoreInfo fileInfo = this.fileInfo;
        CustomLimitPolicy limitPolicy = this.limitPolicy;
        TranscodeListener listener = this.listener;
        // A missing listener raises UninitializedPropertyAccessException; the throw null after it
        // is never reached.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }
        TranscodeSession mediaTranscoder = this.mediaTranscoder;
        // A new AtomicReference is made on each call, so the session tracks only the latest
        // submitted future.
        mediaTranscoder.pendingFuture = new AtomicReference<>();
        // The weak reference lets the queued task run without keeping the context alive.
        WeakReference<Context> contextReference = new WeakReference<>(context);
        // Callbacks go to the calling thread's looper, or the main looper if it has none.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        Future futureSubmit = mediaTranscoder.executor.submit(
                new TranscodeTask(mediaTranscoder, handler, listener, fileInfo, contextReference, limitPolicy));
        mediaTranscoder.pendingFuture.set(futureSubmit);
        Intrinsics.checkNotNullExpressionValue(futureSubmit, "mediaTranscoder.transcod\u2026tomLimitPolicy, listener)");
        return futureSubmit;
    }
}
