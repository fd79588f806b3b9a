/*
 * Runs one action, chosen by an integer kind, on an untyped target that each branch casts to the
 * type it expects. The branches include dispatching pause and stop lifecycle events, closing a
 * tracked store, adding an app-start draw trace only once, sampling a colour at a picker's centre,
 * and laying out a video trimmer seek bar from saved trim points. The whole switch is wrapped so
 * that any Throwable, including checked ones from close(), is rethrown unchanged from a method
 * that declares none.
 */
package app.core;

import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;
import com.linecorp.line.player.ui.view.LineVideoView;

import app.editor.params.EditorEvent;
import app.call.ui.DurationTicker;
import app.call.ui.ByteUtils;
import app.concurrent.CancellableJob;
import app.diagnostics.Logger2;
import app.io.StorageHandle;
import app.io.StorageObserver;
import app.io.TrackedStore;
import app.media.PlaybackController;
import app.camera.editor.CameraMediaButtons;
import app.media.editor.EditorController;
import viewmodel2.IntegerViewModel;
import app.aldatro.MediaUtils;
import app.aldatro.VideoTrimmerController;
import app.perf.SessionEntry;
import app.perf.TraceEntry;
import app.util.Numbers;
import app.work.IndexedTask;
import app.work.WorkScheduler;
import decoration.DecorationRenderer;
import media.picker.listeners.ImageViewTouchHelper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.android.customview.videotrimmerview.VideoTrimmerSeekBar;

/**
 * Runs one of several small tasks on its target, chosen by {@link #kind}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch; kinds 0 to 19 each have a case, and any other value takes the default
     * branch, which updates a duration label.
     */
    public final int kind;
    /**
     * The chosen branch casts this without checking it, so it must match kind or a
     * ClassCastException is thrown.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    // The pending task is cleared only after it returns normally; if it throws, it
                    // stays set and runs again on a later call.
                    PickerHost.PendingRunner runner = (PickerHost.PendingRunner) target;
                    Runnable runnable = runner.pendingTask;
                    if (runnable != null) {
                        runnable.run();
                        runner.pendingTask = null;
                    }
                    return;
                }
                case 1:
                    ((Toolbar) target).showOverflowMenu();
                    return;
                case 2: {
                    ArrayList views = (ArrayList) target;
                    androidx.fragment.app.g0_2.b(4, views);
                    return;
                }
                case 3: {
                    // ON_PAUSE is sent only when Y is 0, and it also sets Z. ON_STOP needs X at 0
                    // and Z set, so it can follow a pause from this run or an earlier one; it also
                    // sets a0. When both are sent in one run, ON_PAUSE comes first. For example, Y
                    // 0 and X 0 send both events, while Y 1 with Z false sends neither.
                    androidx.lifecycle.i0_2 owner = (androidx.lifecycle.i0_2) target;
                    if (owner.Y == 0) {
                        owner.Z = true;
                        owner.c0.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.X == 0 && owner.Z) {
                        owner.c0.f(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                        owner.a0 = true;
                    }
                    return;
                }
                case 4: {
                    TrackedStore store = (TrackedStore) target;
                    // Under the store's lock it deactivates the store, clears every observer flag
                    // and marks a sync as needed before closing the resource; the flags have a
                    // lock of their own. If close throws IOException, the flags stay cleared and
                    // the outer catch rethrows the exception.
                    synchronized (store.lock) {
                        store.active = false;
                        TrackedStore.ObserverState state = store.state;
                        synchronized (state) {
                            Arrays.fill(state.flags, false);
                            state.needsSync = true;
                        }
                        Closeable resource = store.resource;
                        if (resource != null) {
                            resource.close();
                        }
                    }
                    return;
                }
                case 5:
                    ((StorageObserver) target).getClass();
                    throw null;
                case 6:
                    ((StorageHandle) target).getClass();
                    throw null;
                case 7:
                    androidx.work.impl.background.systemalarm.c_2.d((androidx.work.impl.background.systemalarm.c_2) target);
                    return;
                case 8: {
                    CancellableJob job = (CancellableJob) target;
                    job.cancel(null);
                    return;
                }
                case 9: {
                    WorkScheduler scheduler = (WorkScheduler) target;
                    scheduler.getClass();
                    // Instead of acting directly, it queues an IndexedTask of kind 3 for this
                    // scheduler on the scheduler's executor, so the work happens later on that
                    // executor.
                    IndexedTask task = new IndexedTask(3, scheduler);
                    scheduler.executor.execute(task);
                    return;
                }
                case 10: {
                    PlaybackController controller = (PlaybackController) target;
                    controller.update();
                    return;
                }
                case 11: {
                    // The body runs only while n0 is unset, so repeated calls add the draw span
                    // once. n0 marks this moment with a new Timer; the span runs from trace.c() to
                    // it, and a second span to trace.a() is added only when e0 is set. b0 then
                    // gets the foreground flag, the q0 counter and the session before it is passed
                    // to f().
                    AppStartTrace trace = (AppStartTrace) target;
                    if (trace.n0 == null) {
                        trace.Z.getClass();
                        trace.n0 = new Timer();
                        TraceEntry.Builder drawBuilder = TraceEntry.newBuilder();
                        drawBuilder.setName("_experiment_onDrawFoQ");
                        drawBuilder.setStartTime(trace.c().X);
                        drawBuilder.setDuration(trace.c().b(trace.n0));
                        TraceEntry drawEntry = drawBuilder.build();
                        TraceEntry.Builder builder = trace.b0;
                        builder.addChild(drawEntry);
                        if (trace.e0 != null) {
                            TraceEntry.Builder classLoadBuilder = TraceEntry.newBuilder();
                            classLoadBuilder.setName("_experiment_procStart_to_classLoad");
                            classLoadBuilder.setStartTime(trace.c().X);
                            classLoadBuilder.setDuration(trace.c().b(trace.a()));
                            builder.addChild(classLoadBuilder.build());
                        }
                        // Attributes hold strings, so the boolean s0 is stored as "true" or
                        // "false".
                        String foreground = trace.s0 ? "true" : "false";
                        builder.ensureMutable();
                        TraceEntry.mutableAttributes(builder.instance).put("systemDeterminedForeground", foreground);
                        builder.putCounter(trace.q0, "onDrawCount");
                        SessionEntry session = trace.o0.toSessionEntry();
                        builder.ensureMutable();
                        TraceEntry.setSession(builder.instance, session);
                        trace.f(builder);
                    }
                    return;
                }
                case 12: {
                    EditorController controller = (EditorController) target;
                    // The session's listener of an item's decorations is its item repository.
                    DecorationList decorations = controller.decorationList;
                    controller.mediaContext.repository.applyDecorationList2(controller.mediaItem, decorations);
                    return;
                }
                case 13: {
                    // With an undo stack, the displayed rects are replaced by its contents in the
                    // same order and a render is requested; without one, the display is left as it
                    // is.
                    ValraRelDecoration decoration = (ValraRelDecoration) target;
                    if (decoration.undoStack != null) {
                        LinkedList<EffectedMaskingRect> pendingRects = decoration.undoStack;
                        List<EffectedMaskingRect> appliedRects = decoration.displayRects;
                        appliedRects.clear();
                        appliedRects.addAll(pendingRects);
                        decoration.requestRender();
                    }
                    return;
                }
                case 14: {
                    DecorationRenderer renderer = (DecorationRenderer) target;
                    renderer.setSize(renderer.lastWidth, renderer.lastHeight);
                    return;
                }
                case 15: {
                    // The send-click event is posted with the current item before the optional
                    // listener is told, so subscribers get the event even when no listener is set.
                    CameraMediaButtons buttons = (CameraMediaButtons) target;
                    EditorEvent.Type action = EditorEvent.Type.DETAIL_CLICK_SEND;
                    PickerMediaItem item = buttons.mediaContext.currentItem;
                    buttons.actionSubject.post(action, item);
                    CameraMediaButtons.ActionListener listener = buttons.listener;
                    if (listener != null) {
                        listener.onSend();
                    }
                    return;
                }
                case 16: {
                    // Samples the colour at the centre of the background view, for example (540,
                    // 960) on a 1080 by 1920 view. Only a non-null, non-zero colour shows the four
                    // spot views at that point and publishes the value to the view model;
                    // otherwise nothing changes.
                    MediaColorPickerView view = (MediaColorPickerView) target;
                    View targetView = view.backgroundView;
                    float width = targetView.getWidth();
                    float divisor = 2;
                    float centerX = width / divisor;
                    float centerY = targetView.getHeight() / divisor;
                    ImageViewTouchHelper touchHelper = view.imageViewTouchHelper;
                    Integer color = touchHelper.getColorAt(centerX, centerY);
                    if (color != null) {
                        color.intValue();
                        if (color.intValue() != 0) {
                            view.expandSpotView.setVisibility(View.VISIBLE);
                            view.expandSpotBackgroundView.setVisibility(View.VISIBLE);
                            view.spotView.setVisibility(View.VISIBLE);
                            view.spotBackgroundView.setVisibility(View.VISIBLE);
                            view.showExpandSpot(centerX, centerY, color);
                            view.showSpot(centerX, centerY, color);
                            IntegerViewModel viewModel = view.gestureHelper;
                            int colorValue = color;
                            viewModel.valueLiveData.setValue(colorValue);
                        }
                    }
                    return;
                }
                case 17: {
                    // Does nothing without a media item. Otherwise it logs the inputs, resets the
                    // controller, reads the saved trim start and end from the item's edit data,
                    // and sets the seek bar's range, limits, scale and labels before loading
                    // thumbnails from the file path or the content uri, depending on storage mode.
                    VideoTrimmerController controller = (VideoTrimmerController) target;
                    if (controller.mediaItem != null) {
                        // The video's own length, which loadFrames set before posting this task.
                        int maxVideoDurationInMillis = controller.lastPositionMs;
                        String filePath;
                        if (MediaUtils.isLegacyStorageMode()) {
                            filePath = controller.mediaItem.filePath;
                        } else {
                            filePath = controller.mediaItem.contentUri;
                        }
                        StringBuilder builder = ObserverAdapter.builderOf("updateTrimmerSeekBarView: filePath : ", filePath,
                                "\ndurationInSec : ").append(controller.mediaItem.duration).append("\nMIN_LIMIT_TRIM_MILLIS : ");
                        long minTrimMillis = VideoTrimmerController.ONE_SECOND_MILLIS;
                        Logger2.debug("TrimViewController",
                                builder.append(minTrimMillis).append("\nmaxVideoDurationInMillis : ")
                                        .append(maxVideoDurationInMillis).toString());
                        controller.resetState();
                        long startUs = ByteUtils.getStartPointUs(controller.mediaItem.videoEditData);
                        long endUs = ByteUtils.getTrimEnd(controller.mediaItem.videoEditData);
                        // The end is converted to milliseconds only when it is set, so -1 still
                        // marks an unset end after conversion.
                        long endMillis = endUs == -1L ? -1L : TimeUnit.MICROSECONDS.toMillis(endUs);
                        // -1 marks an unset trim point
                        if (startUs == -1L) {
                            // An unset start becomes 0 and an unset end becomes the full video
                            // length; for example, a 12000 ms video with no saved end trims from 0
                            // to 12000.
                            startUs = 0L;
                        }
                        if (endMillis == -1L) {
                            endMillis = maxVideoDurationInMillis;
                        }
                        Logger2.debug("TrimViewController",
                                "updateVideoTrimmedRange: startPointInUs : " + startUs + "\nendPointMillis : " + endMillis);
                        int startMillis = Numbers.toInt(TimeUnit.MICROSECONDS.toMillis(startUs));
                        int endPointMillis = Numbers.toInt(endMillis);
                        VideoTrimmerSeekBar bar = controller.seekBar;
                        bar.hasTrimRange = true;
                        bar.trimStartMillis = startMillis;
                        bar.trimStartUs = startUs;
                        // This copy of the start uses integer division, so 1500999 microseconds
                        // gives 1500.
                        bar.trimStartMillisFromUs = (int) (startUs / 1000L);
                        bar.trimEndMillis = endPointMillis;
                        int duration = Numbers.toInt(controller.mediaItem.duration);
                        int minDuration = Numbers.toInt(minTrimMillis);
                        int maxDuration = maxVideoDurationInMillis;
                        bar.minDurationMillis = minDuration;
                        bar.maxDurationMillis = maxDuration;
                        // A duration below minTrimMillis is only logged with a warning; it is
                        // still applied below.
                        if (duration < minDuration) {
                            Logger2.warn("VideoTrimmerSeekBar", "setVideoDuration illegal, duration < " + minDuration);
                        }
                        bar.videoDuration = duration;
                        int maxAllowed = bar.maxDurationMillis;
                        // A video that fits within the maximum keeps the viewport width and does
                        // not scroll. A longer one widens the content in proportion: 30000 ms with
                        // a 15000 ms maximum on a 600 px viewport gives 1200 px. The product is
                        // computed as a long so it cannot overflow int.
                        if (duration <= maxAllowed) {
                            bar.scrollable = false;
                            bar.contentWidth = bar.viewportWidth;
                        } else {
                            bar.scrollable = true;
                            bar.contentWidth = (int) ((long) duration * bar.viewportWidth / maxAllowed);
                        }
                        bar.updateLayout();
                        bar.selectionRect.right = bar.selectionRight;
                        // The visible span is the smaller of duration and maximum, and both labels
                        // are shifted back by rangeOffset.
                        float visibleDuration = bar.visibleDuration = Math.min(duration, maxDuration);
                        float rangeStart = bar.rangeStart;
                        float rangeOffset = bar.rangeOffset;
                        bar.startLabel = MediaUtils.formatTime((long) (rangeStart - rangeOffset));
                        bar.endLabel = MediaUtils.formatTime((long) (visibleDuration - rangeOffset));
                        // Both branches divide by that same smaller span; the handle scale first
                        // subtracts the handle bitmap's width from the track. For example, a 1000
                        // px track over 20000 ms gives 0.05 px per ms.
                        if (duration < maxDuration) {
                            float trackWidth = bar.trackWidth;
                            float span = duration;
                            bar.pixelsPerMilli = trackWidth / span;
                            bar.handlePixelsPerMilli = (trackWidth - bar.handleBitmap.getWidth()) / span;
                        } else {
                            float trackWidth = bar.trackWidth;
                            float span = maxDuration;
                            bar.pixelsPerMilli = trackWidth / span;
                            bar.handlePixelsPerMilli = (trackWidth - bar.handleBitmap.getWidth()) / span;
                        }
                        bar.invalidate();
                        bar.loadThumbnails(filePath);
                    }
                    return;
                }
                case 18: {
                    // Decorations are released only when both a renderer and its decoration list
                    // are present.
                    MediaDecoration decoration = (AvatarDecoration) target;
                    DecorationRenderer renderer = decoration.renderer;
                    if (renderer != null) {
                        DecorationList decorations = renderer.decorationList;
                        if (decorations != null) {
                            MediaUtils.releaseDecorations(decorations);
                        }
                    }
                    return;
                }
                case 19: {
                    LineVideoView view = (LineVideoView) target;
                    view.startVideo();
                    return;
                }
                default: {
                    // formatElapsedTime takes seconds, so a provider value of 65 shows as 01:05
                    // and 3665 as 1:01:05.
                    DurationTicker ticker = (DurationTicker) target;
                    String text = DateUtils.formatElapsedTime(((Number) ticker.durationProvider.invoke()).longValue());
                    ticker.timerLabel.setText(text);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever any branch threw, unchanged and unwrapped, so checked exceptions
            // such as the IOException from close() can leave run(), whose signature cannot declare
            // them.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable is thrown
        // as it is; the RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
