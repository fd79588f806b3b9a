/*
 * Holds eight deferred actions behind one Runnable: the constructor captures a kind selector and
 * three untyped arguments, and run() casts those arguments to the types that kind expects, then
 * performs the action. Kinds 0 to 6 each have a case, and every other value, negative ones
 * included, falls to the default branch, which forwards an HTTP response to a Retrofit callback.
 * The kind and the arguments must be matched by the caller, because a wrong type only shows up as
 * a failed cast when run() executes. All four fields are final, so what runs is fixed when the
 * object is built.
 */
package androidx.fragment.app;

import android.graphics.drawable.Drawable;
import android.view.Surface;
import android.view.View;

import androidx.datastore.preferences.protobuf.a1_2;

import androidx.collection.ArrayMap;

import concurrent.DelegatingExecutor;
import concurrent.ScheduledTask;

import kotlinx.coroutines.Job;

import video.player2.VideoDataSource;

import app.doodle.edit.DoodleEditFragment;


import http.CallAdapterFactory;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import androidx.work.Logger;

import mediaevents.EventData;
import mediaevents.MediaEventListener;

import tracing.TraceRecorder;

import logging.Logger2;

import metrics.MetricEvent;
import metrics.PerfContext;
import metrics.TraceMetricBuilder;

import media.player.PlayerEvents;
import media.player.StatefulMediaPlayer;

import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecKt;
import workexec.WorkProcessor;


/**
 * Deferred action; X selects which action runs with the captured arguments Y, Z and a0.
 */
public final class e_2 implements Runnable {
    /**
     * Read once by run(); 0 to 6 select their own case and any other value runs the
     * callback-forwarding default branch.
     */
    public final int X;
    /**
     * Y, Z and a0 are untyped slots whose meaning depends on X, and run() casts them, so their
     * types and order must match the chosen kind.
     */
    public final Object Y;
    public final Object Z;
    public final Object a0;

    /**
     * Values are stored as given: kind goes into X and the rest into Y, Z and a0 in order, with no
     * checks until run().
     */
    public e_2(int kind, Object first, Object second, Object a0) {
        X = kind;
        Y = first;
        Z = second;
        this.a0 = a0;
    }

    @Override
    public final void run() {
        int kind = X;
        // Starts true, so in case 1 a future that throws or is interrupted still reports
        // reschedule = true to the listeners.
        boolean reschedule = true;
        switch (kind) {
            case 0:
                {
                    q0_2.d_2 firstOperation = (q0_2.d_2) Y;
                    q0_2.d_2 lastOperation = (q0_2.d_2) Z;
                    d_2.g_2 outer = (d_2.g_2) this.a0;
                    Intrinsics.checkNotNullParameter(outer, "this$0");
                    Fragment inFragment = firstOperation.c;
                    Fragment outFragment = lastOperation.c;
                    ArrayMap<String, View> sharedElements = outer.n;
                    FragmentTransitionImpl transitionImpl = g0_2.a;
                    Intrinsics.checkNotNullParameter(inFragment, "inFragment");
                    Intrinsics.checkNotNullParameter(outFragment, "outFragment");
                    Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
                    return;
                }
            case 1:
                {
                    WorkProcessor processor = (WorkProcessor) Y;
                    Future future = (Future) Z;
                    WorkerWrapper runner = (WorkerWrapper) this.a0;
                    String tag = WorkProcessor.TAG;
                    // getClass() has no effect here except to throw a NullPointerException when
                    // processor is null; later cases use the same call the same way.
                    processor.getClass();
                    try {
                        // Blocks until the future completes, and its Boolean result replaces the
                        // default flag.
                        reschedule = (Boolean) future.get();
                    } catch (InterruptedException | ExecutionException ignored) {}
                    // Removing the runner and notifying listeners both happen while holding the
                    // processor's lock, so other code that synchronizes on it sees them as one
                    // step.
                    synchronized (processor.lock) {
                        WorkGenerationalId target = WorkSpecKt.generationalId(runner.getWorkSpec());
                        String id = target.getWorkSpecId();
                        // Compares by identity: the entry is removed only when the runner stored
                        // under this id is this same WorkerWrapper, so a different runner
                        // registered under the id stays in place.
                        if (processor.getRunner(id) == runner) {
                            processor.removeRunner(id);
                        }
                        Logger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + id + " executed; reschedule = " + reschedule);
                        // Each registered listener gets the generational id and the flag, and all
                        // are called while the lock is still held.
                        for (ExecutionListener listener : processor.listeners) {
                            listener.onExecuted(target, reschedule);
                        }
                    }
                    return;
                }
            case 2:
                {
                    MediaEventListener.EventDispatcher dispatcher = (MediaEventListener.EventDispatcher) Y;
                    MediaEventListener listener = (MediaEventListener) Z;
                    EventData data = (EventData) this.a0;
                    // The dispatcher's stored index and periodId are passed with the data, so the
                    // listener receives the event tagged with them.
                    listener.onEvent(dispatcher.index, dispatcher.periodId, data);
                    return;
                }
            case 3:
                {
                    DelegatingExecutor executor = (DelegatingExecutor) Y;
                    Runnable runnable = (Runnable) Z;
                    ScheduledTask.Completer completer = (ScheduledTask.Completer) this.a0;
                    executor.getClass();
                    // The runnable and the completer are wrapped together in a b_2 of kind 11, and
                    // the delegate executor receives that wrapper, not the bare runnable.
                    b_2 task = new b_2(runnable, 11, completer);
                    executor.delegate.execute(task);
                    return;
                }
            case 4:
                {
                    TraceRecorder recorder = (TraceRecorder) Y;
                    TraceMetricBuilder metric = (TraceMetricBuilder) Z;
                    PerfContext context = (PerfContext) this.a0;
                    Logger2 logger = TraceRecorder.logger;
                    recorder.getClass();
                    MetricEvent.Builder builder = MetricEvent.newBuilder();
                    // The builder is made mutable before the static setter writes into
                    // builder.instance, and the finished builder is then sent together with the
                    // perf context.
                    builder.ensureMutable();
                    MetricEvent.setTraceMetric(builder.instance, metric);
                    recorder.sendEvent(builder, context);
                    return;
                }
            case 5:
                {
                    DoodleEditFragment doodleEditFragment = (DoodleEditFragment) Y;
                    View view = (View) Z;
                    Drawable background = (Drawable) this.a0;
                    int defaultValue = DoodleEditFragment.DEFAULT_VALUE;
                    doodleEditFragment.getClass();
                    view.setBackground(background);
                    // The header and bottom views are shown after the
                    // background is set.
                    doodleEditFragment.headerView.setVisibility(View.VISIBLE);
                    doodleEditFragment.bottomView.setVisibility(View.VISIBLE);
                    return;
                }
            case 6:
                {
                    StatefulMediaPlayer.StateChangeListener stateChangeListener = (StatefulMediaPlayer.StateChangeListener) Y;
                    PlayerEvents.SurfaceState to = (PlayerEvents.SurfaceState) Z;
                    PlayerEvents.SurfaceState from = (PlayerEvents.SurfaceState) this.a0;
                    Intrinsics.checkNotNullParameter(stateChangeListener, "this$0");
                    Intrinsics.checkNotNullParameter(to, "$to");
                    Intrinsics.checkNotNullParameter(from, "$from");
                    // The branch is chosen by ordinal, so reordering the SurfaceState constants
                    // changes which branch runs; ordinal 3, and any ordinal above 9, does nothing.
                    int ordinal = to.ordinal();
                    StatefulMediaPlayer owner = stateChangeListener.getOwner();
                    // Reacts to the state that was just entered, by its position in the State enum.
                    switch (ordinal) {
                        case 0:
                            owner.getPlayer().reset();
                            break;
                        case 1:
                            {
                                // A surface is attached only when a holder exists: the holder's
                                // Surface is reused if it has one, and otherwise a new one is
                                // built from its SurfaceTexture.
                                StatefulMediaPlayer.SurfaceHolder surfaceHolder = owner.getSurfaceHolder();
                                if (surfaceHolder != null) {
                                    Surface existing = surfaceHolder.getSurface();
                                    Surface surface = existing == null ? new Surface(surfaceHolder.getSurfaceTexture()) : existing;
                                    owner.getPlayer().setSurface(surface);
                                }
                                PlayerEvents.SurfaceState preparePending = PlayerEvents.SurfaceState.S_PREPARE_PENDING;
                                PlayerEvents.SurfaceState prepareStart = PlayerEvents.SurfaceState.S_PREPARE_START;
                                // Moves to the next state: coming from S_PREPARE_PENDING posts
                                // S_PREPARE_START, and coming from S_PREPARE_START posts
                                // S_PREPARE_END only once the surface is ready and preparation has
                                // ended; any other case posts nothing.
                                if (from == preparePending) {
                                    owner.getStateHandler().post(prepareStart);
                                    break;
                                }
                                if (from == prepareStart && owner.getSurfaceReady() && owner.getPrepareEnded()) {
                                    PlayerEvents.SurfaceState prepareEnd = PlayerEvents.SurfaceState.S_PREPARE_END;
                                    owner.getStateHandler().post(prepareEnd);
                                }
                                break;
                            }
                        case 2:
                            {
                                // Sends message 0 first, then releases old surfaces, applies the
                                // stored volume and, when a source is set, opens and prepares the
                                // player with it.
                                owner.getEventHandler().sendEmptyMessage(0);
                                try {
                                    owner.releaseSurfaces();
                                    owner.getPlayer().setVolume(owner.volume);
                                    VideoDataSource videoDataSource = owner.getSource();
                                    if (videoDataSource == null) {
                                        owner.getClass();
                                    }
                                    if (videoDataSource != null) {
                                        StatefulMediaPlayer statefulMediaPlayer = stateChangeListener.getOwner();
                                        statefulMediaPlayer.getPlayer().open(statefulMediaPlayer.getAppContext(), videoDataSource, statefulMediaPlayer.getDecryptorProvider());
                                        statefulMediaPlayer.getPlayer().prepare();
                                    }
                                    break;
                                } catch (Exception e) {
                                    owner.notifyError(e);
                                    break;
                                }
                            }
                        case 4:
                            // Cases 4 to 7 do nothing once the owner has errored, while stop and
                            // release below run regardless.
                            if (!owner.getErrored()) {
                                owner.getEventHandler().sendEmptyMessage(1);
                                int pendingSeekPosition = owner.getPendingSeek();
                                // Only a positive pending seek is applied, and it is then reset to
                                // -1 so it is not applied again; for example 1500 seeks to 1500
                                // and leaves -1, while 0 or -1 skip the seek.
                                if (pendingSeekPosition > 0) {
                                    owner.getPlayer().seekTo(pendingSeekPosition);
                                    owner.setPendingSeek(-1);
                                }
                            }
                            break;
                        case 5:
                            if (!owner.getErrored()) {
                                owner.getPlayer().start();
                                owner.getEventHandler().sendEmptyMessage(2);
                            }
                            break;
                        case 6:
                            if (!owner.getErrored()) {
                                owner.getEventHandler().sendEmptyMessage(5);
                            }
                            break;
                        case 7:
                            if (!owner.getErrored()) {
                                owner.getPlayer().pause();
                                owner.getEventHandler().sendEmptyMessage(3);
                            }
                            break;
                        case 8:
                            owner.getPlayer().stop();
                            break;
                        case 9:
                            {
                                // A job, if present, is cancelled before the player and its
                                // surfaces are released.
                                Job job = stateChangeListener.getJob();
                                if (job != null) {
                                    job.cancel(null);
                                }
                                owner.getPlayer().release();
                                owner.releaseSurfaces();
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    // Reached for any kind outside 0 to 6.
                    CallAdapterFactory.ExecutorCall.ForwardingCallback forwardingCallback = (CallAdapterFactory.ExecutorCall.ForwardingCallback) Y;
                    Callback callback = (Callback) Z;
                    Response response = (Response) this.a0;
                    CallAdapterFactory.ExecutorCall call = forwardingCallback.this$0;
                    // If the delegate call was cancelled, the callback gets onFailure with an
                    // IOException("Canceled") even though a response arrived; otherwise the
                    // response is delivered together with the wrapping call, not the delegate.
                    if (call.delegate.isCanceled()) {
                        callback.onFailure(call, new IOException("Canceled"));
                    } else {
                        callback.onResponse(call, response);
                    }
                    return;
                }
        }
    }
}
