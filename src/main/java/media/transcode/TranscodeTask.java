/*
 * Runs one transcoding from start to end and reports each step through the handler. onStarted is
 * posted before any work. The task picks the tracks, opens the output, hangs one TrackSampleSource
 * per chosen track on the session's pipeline, seeks to the trim start and runs the pipeline, which
 * posts progress. On success the output is released and onSuccess is posted. An interruption
 * deletes the target file, and any other exception is posted as onError. The finally block
 * releases whatever is still open.
 */
package media.transcode;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;

import app.media2.MediaCodecWrapper;
import app.media2.TrackSampleSource;
import app.transcode.TranscodeListener;
import app.transcoding2.TranscodingCoreInfo;
import app.video.policy.CustomLimitPolicy;

import media.MediaExtractorWrapper;

import options.TrimRange;

import pipeline.LogBuffer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

/**
 * One transcoding on the session's thread: the source's video and audio tracks (those the core
 * info's config keeps), cut to its trim range, are written into the target file. The listener
 * hears of the start, the progress and the end on the handler's thread.
 */
public final class TranscodeTask implements Callable<Void> {
    public final TranscodeSession session;
    public final Handler handler;
    public final TranscodeListener listener;
    public final TranscodingCoreInfo fileInfo;
    public final WeakReference<Context> contextReference;
    public final CustomLimitPolicy limitPolicy;

    public TranscodeTask(TranscodeSession session, Handler handler, TranscodeListener listener,
                         TranscodingCoreInfo fileInfo, WeakReference<Context> contextReference,
                         CustomLimitPolicy limitPolicy) {
        this.session = session;
        this.handler = handler;
        this.listener = listener;
        this.fileInfo = fileInfo;
        this.contextReference = contextReference;
        this.limitPolicy = limitPolicy;
    }

    @Override
    public final Void call() {
        // This is posted first, so the listener hears of the start even when the source turns out
        // to have no usable track; onError then follows it on the same handler.
        handler.post(listener::onStarted);
        MediaExtractorWrapper source = null;
        MediaCodecWrapper output = null;
        try {
            LogBuffer pipeline = session.createPipeline(handler, listener, fileInfo);
            source = new MediaExtractorWrapper(contextReference.get(), fileInfo.originalFilePath);
            MediaExtractor extractor = source.extractor;
            // -1 means no track of that kind has been chosen. durationUs becomes the longest
            // duration among the chosen tracks.
            int videoTrack = -1;
            int audioTrack = -1;
            long durationUs = 0;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                // Only the first track of each kind is taken, and only if the config allows that
                // kind. A second video track falls to the continue and its duration is not
                // counted. For example, video 10 s and audio 12 s give 12,000,000 µs.
                if (mime.startsWith("video/") && fileInfo.config.includeVideo && videoTrack < 0) {
                    videoTrack = i;
                } else if (mime.startsWith("audio/") && fileInfo.config.includeAudio && audioTrack < 0) {
                    audioTrack = i;
                } else {
                    continue;
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            // This is 0, 1 or 2. With 0, the IllegalArgumentException reaches the generic catch
            // and becomes onError.
            int trackCount = (videoTrack >= 0 ? 1 : 0) + (audioTrack >= 0 ? 1 : 0);
            if (trackCount == 0) {
                throw new IllegalArgumentException("No track to transcode in " + fileInfo.originalFilePath);
            }

            // The output is opened only once a track is known, so a source with nothing to
            // transcode leaves no output to release.
            output = new MediaCodecWrapper(fileInfo.targetFilePath, trackCount);
            // A null range means the whole file. Both samplers share the same range.
            TrimRange trimRange = fileInfo.progressTracker;
            if (videoTrack >= 0) {
                // Both tracks are selected on the one shared extractor, so their samples come out
                // of it interleaved.
                extractor.selectTrack(videoTrack);
                pipeline.primaryTranscoder = new TrackSampleSource(source, videoTrack, output,
                        new MediaCodecWrapper.BufferCallback(), trimRange);
            }
            if (audioTrack >= 0) {
                extractor.selectTrack(audioTrack);
                pipeline.secondaryTranscoder = new TrackSampleSource(source, audioTrack, output,
                        new MediaCodecWrapper.BufferCallback(), trimRange);
            }
            if (trimRange != null) {
                // For a start of 5.5 s with sync frames at 4 s and 6 s, CLOSEST_SYNC lands at 6 s,
                // and any other mode lands at 4 s.
                extractor.seekTo(trimRange.startTimeUs, trimRange.mode == TrimRange.Mode.CLOSEST_SYNC
                        ? MediaExtractor.SEEK_TO_CLOSEST_SYNC : MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                // The trim length replaces the track duration as the progress total. For example,
                // 2,000,000 to 7,000,000 gives 5,000,000 µs.
                durationUs = trimRange.endTimeUs - trimRange.startTimeUs;
            }

            final TranscodeSession.PipelineCallbacks callbacks = (TranscodeSession.PipelineCallbacks) pipeline.callbacks;
            final long totalUs = durationUs;
            // Each reported time is posted as its own TranscodeRangeTask, carrying the fixed
            // total, to the handler's thread.
            pipeline.run(timeUs -> handler.post(new TranscodeRangeTask(callbacks, timeUs, totalUs)));
            output.release();
            // Setting this to null keeps the finally block from releasing the output a second
            // time.
            output = null;
            // This is set only on this path, before onSuccess is posted.
            fileInfo.isFinished = true;
            handler.post(() -> listener.onSuccess(fileInfo));
        } catch (InterruptedException e) {
            // Cancelled: the caller has been told already; the partial file goes.
            Thread.currentThread().interrupt();
            new File(fileInfo.targetFilePath).delete();
        } catch (Exception e) {
            // Any failure other than an interruption ends here, including a missing track, an
            // unreadable source or a pipeline error.
            handler.post(() -> listener.onError(e));
        } finally {
            if (output != null) {
                try {
                    // A RuntimeException here is swallowed, so the extractor below is still
                    // released and the outcome already posted stands.
                    output.release();
                } catch (RuntimeException ignored) {
                    // the output was never started
                }
            }
            if (source != null && source.extractor != null) {
                source.extractor.release();
            }
        }
        return null;
    }
}
