/*
 * Runs one of many unrelated deferred tasks, picked by the integer X given at construction,
 * against the objects Y and Z captured then. Each case casts Y and Z to the types it expects, so a
 * mismatched pair fails with ClassCastException only when run() is called, not when the object is
 * built. All three fields are final, so which task runs and what it runs on are fixed once
 * constructed.
 */
package androidx.fragment.app;

import kotlin.Unit;
import android.content.Context;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;

import app.media.avatar.AvatarEditFragment;

import com.google.firebase.perf.util.Timer;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import d8.e1_2;

import app.aldatro.MediaUtils;

import rolloutstate.RolloutsSnapshot;
import rolloutstate.RolloutsSubscriber;

import app.media.editor.EditorRenderer;

import player.VideoPlayerController;

import video.player2.VideoDataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class b_2 implements Runnable {
    // Selects which task run() performs.
    public final int X;

    /**
     * First captured object; most cases treat it as the receiver, though cases 2 and 11 take it as
     * the Runnable to execute.
     */
    public final Object Y;
    /**
     * Second captured object, cast per case; it is usually the argument, but in case 2 it is the
     * executor whose next task is scheduled.
     */
    public final Object Z;

    /**
     * Arguments arrive as target, type, payload; the type ends up in X, which decides how Y and Z
     * are cast later.
     */
    public b_2(Object target, int type, Object payload) {
        X = type;
        Y = target;
        Z = payload;
    }

    @Override
    public final void run() {
        // Values with no case of their own, including 12 and anything above 17, fall to the
        // default video-player branch.
        switch (X) {
            case 0:
                q0_2 controller = (d_2) Y;
                q0_2.d_2 operation = (q0_2.d_2) Z;
                // The Kotlin null checks throw NullPointerException naming the parameter before
                // any work is done; later cases use the same checks.
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                controller.a(operation);
                return;
            case 1:
                a5.l_2 tablesOwner = (a5.l_2) Y;
                String[] strArr = (String[]) Z;
                int roomValue = androidx.room.c_2.e;
                Intrinsics.checkNotNullParameter(tablesOwner, "this$0");
                Intrinsics.checkNotNullParameter(strArr, "$tables");
                tablesOwner.getClass();
                String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                throw null;
            case 2:
                Runnable runnable = (Runnable) Y;
                androidx.room.TransactionExecutor serialExecutor = (androidx.room.TransactionExecutor) Z;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(serialExecutor, "this$0");
                // The finally block calls scheduleNext whether the command returns or throws, so a
                // failing command does not stop the serial executor from moving on.
                try {
                    runnable.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 3:
                f8.l_2.a_2 handler = (f8.l_2.a_2) Y;
                String str = (String) Z;
                handler.getClass();
                int utilValue = com.google.android.exoplayer2.util.Util.SDK_INT;
                handler.b.g(str);
                return;
            case 4:
                f8.l_2.a_2 handler2 = (f8.l_2.a_2) Y;
                Exception exc = (Exception) Z;
                handler2.getClass();
                int errorUtilValue = com.google.android.exoplayer2.util.Util.SDK_INT;
                handler2.b.l(exc);
                return;
            case 5:
                com.google.android.exoplayer2.drm.b_2.e_2 sessionHolder = (com.google.android.exoplayer2.drm.b_2.e_2) Y;
                com.google.android.exoplayer2.Format sessionFormat = (com.google.android.exoplayer2.Format) Z;
                com.google.android.exoplayer2.drm.b_2 sessionManager = sessionHolder.this$0;
                // The holder is skipped when the manager's p is zero or the holder's own Z flag is
                // set; otherwise f's result is stored in holder.Y and the holder joins the
                // manager's n collection.
                if (sessionManager.p != 0 && !sessionHolder.Z) {
                    Looper looper = sessionManager.t;
                    // getClass() forces a NullPointerException here if t is null, before the
                    // looper reaches f.
                    looper.getClass();
                    sessionHolder.Y = sessionManager.f(looper, sessionHolder.X, sessionFormat, false);
                    sessionManager.n.add(sessionHolder);
                    return;
                }
                return;
            case 6:
                com.google.android.exoplayer2.drm.e_2.a_2 event = (com.google.android.exoplayer2.drm.e_2.a_2) Y;
                ((com.google.android.exoplayer2.drm.e_2) Z).S(event.a, event.b);
                return;
            case 7:
                android.support.v4.media.a_2.c(Y);
                int mediaValue = e9.b_2.k;
                throw null;
            case 8:
                // The value is read from valueSource.c() when the task runs, not when it was
                // created, and handed to the listener held in Z.
                s9.t_2 valueSource = (s9.t_2) Y;
                ((s9.t_2.a_2) Z).a(valueSource.c());
                return;
            case 9:
                ld.r_2 providerHolder = (ld.r_2) Y;
                je.b_2 objectProvider = (je.b_2) Z;
                // Locking the holder makes the null test on b and the add a single step for any
                // thread synchronized on the same object; while b is null the provider itself is
                // queued in a, afterwards its get() result goes straight into b.
                synchronized (providerHolder) {
                    if (providerHolder.b == null) {
                        providerHolder.a.add(objectProvider);
                        return;
                    } else {
                        providerHolder.b.add(objectProvider.get());
                        return;
                    }
                }
            case 10:
                md.a_2 threadConfig = (md.a_2) Y;
                Runnable runnable2 = (Runnable) Z;
                // Priority and StrictMode policy are set on the thread running this task before
                // the wrapped runnable starts, so it executes under them; a null policy leaves the
                // thread's current policy in place.
                android.os.Process.setThreadPriority(threadConfig.Z);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.a0;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                return;
            case 11:
                Runnable runnable3 = (Runnable) Y;
                md.h_2.b_2 wrappedTask = (md.h_2.b_2) Z;
                // Any Exception from the runnable is first passed to J on the wrapped task's outer
                // instance and then rethrown, so whoever calls run() still sees it.
                try {
                    runnable3.run();
                    return;
                } catch (Exception exception) {
                    ((md.h_2$a) wrappedTask).this$0.J(exception);
                    throw exception;
                }
            case 13:
                te.v_2 prefsHolder = (te.v_2) Y;
                Context context = (Context) Z;
                // The preferences are opened at most once, and only with a non-null context.
                if (prefsHolder.a == null && context != null) {
                    prefsHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE);
                }
                return;
            case 14:
                bf.a_2 collector = (bf.a_2) Y;
                Timer timer = (Timer) Z;
                we.a_2 collectorLogger = bf.a_2.g;
                // b may return null for a reading; only non-null readings are appended to the
                // collector's a list.
                ef.e_2 reading = collector.b(timer);
                if (reading != null) {
                    collector.a.add(reading);
                    return;
                }
                return;
            case 15:
                tracing.TraceRecorder recorder = (tracing.TraceRecorder) Y;
                cf.b_2 entry = (cf.b_2) Z;
                logging.Logger2 recorderLogger = tracing.TraceRecorder.logger;
                recorder.getClass();
                recorder.sendEvent(entry.a, entry.b);
                return;
            // The snapshot reaches the subscriber on whichever thread runs this task, not the
            // thread that created it.
            case 16:
                ((RolloutsSubscriber) Y).dispatch((RolloutsSnapshot) Z);
                return;
            case 17:
                AvatarDecoration decoration = (AvatarDecoration) Y;
                AvatarEditFragment avatarEditFragment = (AvatarEditFragment) Z;
                int defaultValue = AvatarEditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(decoration, "$decoration");
                Intrinsics.checkNotNullParameter(avatarEditFragment, "this$0");
                // editorController and decorationView are late-initialized; reading either before
                // it is set throws UninitializedPropertyAccessException instead of continuing.
                EditorRenderer editorController = avatarEditFragment.editorController;
                if (editorController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editorController");
                    throw null;
                } else if (decoration == MediaUtils.findAvatarDecoration(editorController.decorationList)) {
                    DecorationView decorationView = avatarEditFragment.decorationView;
                    if (decorationView != null) {
                        decorationView.getOverlayView().setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("decorationView");
                        throw null;
                    }
                } else {
                    return;
                }
            default:
                VideoPlayerController playerController = (VideoPlayerController) Y;
                com.google.android.exoplayer2.source.MediaSource mediaSource = (com.google.android.exoplayer2.source.MediaSource) Z;
                Intrinsics.checkNotNullParameter(playerController, "this$0");
                Intrinsics.checkNotNullParameter(mediaSource, "$mediaSource");
                d8.f0_2 exoPlayer = playerController.exoPlayer;
                // Without a player the task does nothing.
                if (exoPlayer != null) {
                    VideoDataSource videoDataSource = playerController.currentDataSource;
                    // unit works as a flag: it stays null unless the start-position branch runs,
                    // so exactly one of the two J calls is made.
                    Unit unit = null;
                    Number startPosition = videoDataSource != null ? videoDataSource.startPositionMillis : null;
                    // With a stored start position, say 1500 ms, the single source is set at index
                    // 0 with position 1500 and false as the last argument.
                    if (startPosition != null) {
                        long longValue = startPosition.longValue();
                        exoPlayer.Q();
                        List singletonList = Collections.singletonList(mediaSource);
                        exoPlayer.Q();
                        exoPlayer.J(singletonList, 0, longValue, false);
                        unit = Unit.INSTANCE;
                    }
                    // Without a stored position, J instead gets index -1, the constant time
                    // argument and true.
                    if (unit == null) {
                        exoPlayer.Q();
                        List singletonList2 = Collections.singletonList(mediaSource);
                        exoPlayer.Q();
                        exoPlayer.Q();
                        exoPlayer.J(singletonList2, -1, -9223372036854775807L, true);
                    }
                    exoPlayer.Q();
                    boolean ready = exoPlayer.h();
                    d8.c_2 focusManager = exoPlayer.y;
                    int focusResult = focusManager.e(2, ready);
                    // The second argument is 1 when the player is not ready or the focus result is
                    // 1, else 2; for example ready with focus result -1 gives 2, while not ready
                    // gives 1 whatever the focus result.
                    exoPlayer.N(focusResult, (!ready || focusResult == 1) ? 1 : 2, ready);
                    e1_2 playbackInfo = exoPlayer.Z;
                    // Only when the playback info's e equals 1 is a new info built: d(null) first,
                    // then e(4) if its a.q() returns true or e(2) otherwise; D is incremented
                    // before the message is sent and the new info is applied through O.
                    if (playbackInfo.e == 1) {
                        e1_2 clearedInfo = playbackInfo.d(null);
                        e1_2 preparedInfo = clearedInfo.e(clearedInfo.a.q() ? 4 : 2);
                        exoPlayer.D++;
                        exoPlayer.k.e0.e(0).b();
                        exoPlayer.O(preparedInfo, 1, 1, false, false, 5, -9223372036854775807L, -1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
