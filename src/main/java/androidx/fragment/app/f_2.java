/*
 * Holds several deferred actions behind one Runnable: kind X picks the case, and Y and Z are its
 * two captured arguments, cast when used. Kinds 1 to 9 have cases, and any other value, 0
 * included, runs the default, which scans a video's key frames for the trimmer seek bar. The other
 * cases remove an operation from a controller's lists, cancel a future after its work runner was
 * cancelled, complete a constraint-tracking worker's future, forward decoder events to audio and
 * video listeners, force an upload of crash reports, record a gauge reading, and select a
 * decoration in the editor.
 */
package androidx.fragment.app;

import android.content.Context;
import android.database.SQLException;
import android.media.MediaExtractor;
import android.util.Log;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import applog.Logger;

import asyncutil.BaseFuture;
import asyncutil.ResultFuture;

import audio.AudioEventListener;

import kotlin.Unit;

import com.google.firebase.perf.util.Timer;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import decoder.DecoderCounters;

import app.media.editor.EditorController;

import futures.AsyncFuture;

import gauges.GaugeCollector;

import app.editor.gesture.DecorationGestureHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import jp.MediaProbe;
import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

import mediautil.ServiceStarter;

import perflog.PerfLogger;

import perfmodel.MetricReading;

import reporting.ReportSender;

import reportmodel.CrashReport;

import kotlin.jvm.internal.Intrinsics;
import sqlite.RoomDatabaseWrapper;

import transport.EventTransport;
import transport.SendPriority;

import transportruntime.TransportContext;
import transportruntime.TransportImpl;
import transportruntime.TransportRuntime;

import util.Platform;

import video.VideoEventListener;

import workers.ConstraintTracking;

import workexec.WorkRunner;

/**
 * Deferred action; X selects which action runs with the captured arguments Y and Z.
 */
public final class f_2 implements Runnable {
    /**
     * Values 1 to 9 pick a case, and anything else, 0 included, runs the key-frame scan.
     */
    public final int X;
    public final Object Y;
    public final Object Z;

    /**
     * The first argument comes before the kind here: first goes to Y, kind to X and second to Z.
     */
    public f_2(Object first, int kind, Object second) {
        X = kind;
        Y = first;
        Z = second;
    }

    @Override
    public final void run() {
        switch (X) {
            case 1:
                {
                    q0_2 controller = (q0_2) Y;
                    q0_2.c_2 operation = (q0_2.c_2) Z;
                    Intrinsics.checkNotNullParameter(controller, "this$0");
                    Intrinsics.checkNotNullParameter(operation, "$operation");
                    // The operation is dropped from both of the controller's lists, b and c.
                    controller.b.remove(operation);
                    controller.c.remove(operation);
                    return;
                }
            case 2:
                {
                    RoomDatabaseWrapper roomDatabaseWrapper = (RoomDatabaseWrapper) Y;
                    String sql = (String) Z;
                    Intrinsics.checkNotNullParameter(roomDatabaseWrapper, "this$0");
                    Intrinsics.checkNotNullParameter(sql, "$sql");
                    throw null;
                }
            case 3:
                {
                    WorkRunner runner = (WorkRunner) Y;
                    Future future = (AsyncFuture) Z;
                    // The cancellation is passed on only when the runner's result future holds a
                    // Cancellation; true lets cancel interrupt a running task, and in any other
                    // state nothing happens.
                    if (runner.resultFuture.value instanceof BaseFuture.Cancellation) {
                        future.cancel(true);
                    }
                    return;
                }
            case 4:
                {
                    ConstraintTrackingWorker worker = (ConstraintTrackingWorker) Y;
                    AsyncFuture innerFuture = (AsyncFuture) Z;
                    Intrinsics.checkNotNullParameter(worker, "this$0");
                    Intrinsics.checkNotNullParameter(innerFuture, "$innerFuture");
                    // d0 is read and e0 completed under the same c0 lock, so a change to d0 made
                    // under that lock cannot slip in between.
                    synchronized (worker.c0) {
                        if (worker.d0) {
                            ResultFuture<androidx.work.d_2.a_2> future = worker.e0;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            String tag = ConstraintTracking.TAG;
                            // When d0 is set, e0 is completed directly with a new b_2 value and
                            // innerFuture is ignored; otherwise e0 follows innerFuture's outcome.
                            future.set(new androidx.work.d_2.a_2.b_2());
                        } else {
                            worker.e0.setFuture(innerFuture);
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                    return;
                }
            case 5:
                {
                    AudioEventListener.EventDispatcher dispatcher = (AudioEventListener.EventDispatcher) Y;
                    DecoderCounters counters = (DecoderCounters) Z;
                    dispatcher.getClass();
                    synchronized (counters) {}
                    AudioEventListener listener = dispatcher.listener;
                    int sdkInt = Platform.SDK_INT;
                    // The dispatcher's listener receives the same counters object through
                    // onDisabled.
                    listener.onDisabled(counters);
                    return;
                }
            case 6:
                {
                    VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) Y;
                    String decoderName = (String) Z;
                    dispatcher.getClass();
                    int sdkInt = Platform.SDK_INT;
                    // The listener receives only the name of the decoder that was released.
                    dispatcher.listener.onDecoderReleased(decoderName);
                    return;
                }
            case 7:
                {
                    ReportSender sender = (ReportSender) Y;
                    CountDownLatch countDownLatch = (CountDownLatch) Z;
                    sender.getClass();
                    try {
                        EventTransport<CrashReport> eventTransport = sender.transport;
                        SendPriority priority = SendPriority.HIGHEST;
                        // Only a TransportImpl can be forced: its context is copied at HIGHEST
                        // priority and handed to the runtime uploader, while any other transport
                        // just logs a warning when WARN-level logging is enabled for the tag.
                        if (eventTransport instanceof TransportImpl) {
                            TransportContext transportContext = ((TransportImpl) eventTransport).context.withPriority(priority);
                            TransportRuntime.getInstance().uploader.upload(transportContext, 1);
                        } else {
                            String tag = "TRuntime.".concat("ForcedSender");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", eventTransport));
                            }
                        }
                    } catch (SQLException ignored) {}
                    // Counted down after the attempt whether it uploaded, warned or hit an
                    // SQLException, which releases a thread waiting on the latch.
                    countDownLatch.countDown();
                    return;
                }
            case 8:
                {
                    GaugeCollector collector = (GaugeCollector) Y;
                    Timer timer = (Timer) Z;
                    PerfLogger logger = GaugeCollector.LOGGER;
                    MetricReading reading = collector.collectReading(timer);
                    // A null reading for this timer is skipped, so only actual readings reach the
                    // collection.
                    if (reading != null) {
                        collector.readings.add(reading);
                    }
                    return;
                }
            case 9:
                {
                    EditorController editorController = (EditorController) Y;
                    MediaDecoration mediaDecoration = (MediaDecoration) Z;
                    Intrinsics.checkNotNullParameter(editorController, "this$0");
                    DecorationGestureHandler decorationGestureHandler = editorController.gestureHandler;
                    // Selection happens only when a gesture handler exists and already holds this
                    // decoration; the handler records it as selected and tells the editor
                    // controller, passing true.
                    if (decorationGestureHandler != null && decorationGestureHandler.decorations.contains(mediaDecoration)) {
                        decorationGestureHandler.selectedDecoration = mediaDecoration;
                        decorationGestureHandler.editorController.selectDecoration(mediaDecoration, true);
                    }
                    return;
                }
            default:
                {
                    VideoTrimmerSeekBar videoTrimmerSeekBar = (VideoTrimmerSeekBar) Y;
                    Reference reference = (WeakReference) Z;
                    int defaultValue = VideoTrimmerSeekBar.DEFAULT_VALUE;
                    videoTrimmerSeekBar.getClass();
                    ArrayList keyFrameTimes = new ArrayList<>();
                    ServiceStarter serviceStarter = null;
                    try {
                        try {
                            // The weakly held context is only checked to see that it is still
                            // alive; the probe and extractor below use the seek bar's own
                            // getContext().
                            if ((Context) reference.get() == null) {
                                throw new RuntimeException("context is null.");
                            }
                            MediaProbe mediaProbe = MediaProbe.INSTANCE;
                            Context context = videoTrimmerSeekBar.getContext();
                            String videoPath = videoTrimmerSeekBar.videoPath;
                            mediaProbe.getClass();
                            int trackIndex = MediaProbe.getVideoTrackIndex(context, videoPath);
                            // A missing video track (index -1) throws, is caught below, and leaves
                            // the key-frame list empty.
                            if (trackIndex == -1) {
                                throw new RuntimeException("video track is invalid.");
                            }
                            serviceStarter = new ServiceStarter(videoTrimmerSeekBar.getContext(), videoTrimmerSeekBar.videoPath);
                            MediaExtractor trackExtractor = serviceStarter.extractor;
                            if (trackExtractor != null) {
                                trackExtractor.selectTrack(trackIndex);
                                Unit unit = Unit.INSTANCE;
                            }
                            Logger.debug("VideoTrimmerSeekBar", "thumbnail trace -->  getKeyFrameList begin");
                            MediaExtractor startExtractor = serviceStarter.extractor;
                            if (startExtractor == null) {
                                throw new IllegalStateException("mediaExtractor is null.".toString());
                            }
                            long sampleTime = startExtractor.getSampleTime();
                            long previousSampleTime = -1L;
                            // Walks the sync (key) frames until the end of the track or until seeking stops advancing.
                            while (sampleTime != -1L && previousSampleTime != sampleTime) {
                                MediaExtractor flagExtractor = serviceStarter.extractor;
                                if (flagExtractor == null) {
                                    throw new IllegalStateException("mediaExtractor is null.".toString());
                                }
                                // Bit 1 is MediaExtractor.SAMPLE_FLAG_SYNC; the first sample
                                // without it logs an error and stops the scan, keeping the times
                                // collected so far.
                                if ((flagExtractor.getSampleFlags() & 1) > 0) {
                                    keyFrameTimes.add(Long.valueOf(sampleTime));
                                    long seekTime = 1L + sampleTime;
                                    MediaExtractor seekExtractor = serviceStarter.extractor;
                                    if (seekExtractor != null) {
                                        seekExtractor.seekTo(seekTime, 1);
                                        Unit unit = Unit.INSTANCE;
                                    }
                                    MediaExtractor nextExtractor = serviceStarter.extractor;
                                    if (nextExtractor == null) {
                                        throw new IllegalStateException("mediaExtractor is null.".toString());
                                    }
                                    long nextSampleTime = nextExtractor.getSampleTime();
                                    // Remembering the previous time lets the loop end when a seek
                                    // does not advance, so a repeated time is recorded once and
                                    // the loop cannot spin forever.
                                    previousSampleTime = sampleTime;
                                    sampleTime = nextSampleTime;
                                    continue;
                                }
                                Logger.error("VideoTrimmerSeekBar",
                                        "thumbnail trace --> getKeyFrameList error, flag is not SAMPLE_FLAG_SYNC!, sampleTime = "
                                        + sampleTime);
                                break;
                            }
                            Logger.debug("VideoTrimmerSeekBar",
                                    "thumbnail trace --> getKeyFrameList end total size = " + keyFrameTimes.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Throwable throwable) {
                        if (serviceStarter != null) {
                            try {
                                MediaExtractor extractor = serviceStarter.extractor;
                                if (extractor != null) {
                                    extractor.release();
                                }
                                serviceStarter.extractor = null;
                            } catch (Exception e) {
                                Logger.error("VideoTrimmerSeekBar", "thumbnail trace --> Fail to release the extractor.");
                                e.printStackTrace();
                            }
                        }
                        throw throwable;
                    }
                    // On the normal path the extractor is released and nulled after the scan, and
                    // a failure to release is only logged.
                    if (serviceStarter != null) {
                        try {
                            MediaExtractor extractor = serviceStarter.extractor;
                            if (extractor != null) {
                                extractor.release();
                            }
                            serviceStarter.extractor = null;
                        } catch (Exception e) {
                            Logger.error("VideoTrimmerSeekBar", "thumbnail trace --> Fail to release the extractor.");
                            e.printStackTrace();
                        }
                    }
                    // Sorted ascending, and the new list replaces the old one on the seek bar even
                    // when it is empty.
                    Collections.sort(keyFrameTimes);
                    videoTrimmerSeekBar.keyFrameTimes = keyFrameTimes;
                    return;
                }
        }
    }
}
