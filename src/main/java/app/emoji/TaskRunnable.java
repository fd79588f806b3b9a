/*
 * Runs one of several unrelated tasks chosen by type, passing up to three captured objects as
 * target, payload and extra, whose classes depend on that type. Each branch casts the fields back
 * to its own classes, so objects that do not match the type fail with ClassCastException when run.
 * Type 0 starts emoji font metadata loading, types 3, 5 and 6 forward a DRM error, a trace metric
 * and a config update, and any other type copies a rendered frame into a bitmap and signals its
 * waiter.
 */
package app.emoji;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ConditionVariable;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;

import configupdate.RemoteConfigUpdater;

import app.render2.BitmapRenderer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;

import logging.Logger2;

import metrics.MetricEvent;
import metrics.PerfContext;
import metrics.TraceMetricBuilder;

import patterns.RegexConstants;

import decoration.DecorationRenderer;

import tracing.TraceRecorder;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; values outside 0 to 6, negative ones included, fall to the
     * default bitmap copy.
     */
    public final int type;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public TaskRunnable(int type, Object target, Object payload, Object extra) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                androidx.emoji2.text.b_2 loader = (androidx.emoji2.text.b_2) this.target;
                androidx.emoji2.text.d_2.i_2 loadCallback = (androidx.emoji2.text.d_2.i_2) this.payload;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                loader.getClass();
                try {
                    // A null config throws a RuntimeException that is caught below like any other
                    // failure.
                    androidx.emoji2.text.d_2.c_2 config = androidx.emoji2.text.a_2.a(loader.a);
                    if (config != null) {
                        androidx.emoji2.text.g_2.b_2 metadataLoader = config.a;
                        // The executor is stored while holding the monitor of metadataLoader.d;
                        // then config.a.a receives a callback wrapping loadCallback and the
                        // executor.
                        synchronized (metadataLoader.d) {
                            metadataLoader.f = executor;
                        }
                        config.a.a(new androidx.emoji2.text.e_2(loadCallback, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    loadCallback.a(th);
                    executor.shutdown();
                    return;
                }
            case 1:
                QueryInterceptorDatabase roomDatabaseWrapper = (QueryInterceptorDatabase) this.target;
                SupportSQLiteQuery supportSqliteQuery = (SupportSQLiteQuery) this.payload;
                QueryInterceptorProgram queryInterceptorProgram = (QueryInterceptorProgram) this.extra;
                Intrinsics.checkNotNullParameter(roomDatabaseWrapper, "this$0");
                Intrinsics.checkNotNullParameter(supportSqliteQuery, "$query");
                Intrinsics.checkNotNullParameter(queryInterceptorProgram, "$queryInterceptorProgram");
                supportSqliteQuery.getSql();
                throw null;
            case 2:
                QueryInterceptorDatabase wrapper = (QueryInterceptorDatabase) this.target;
                String sql = (String) this.payload;
                List inputArguments = (List) this.extra;
                Intrinsics.checkNotNullParameter(wrapper, "this$0");
                Intrinsics.checkNotNullParameter(sql, "$sql");
                Intrinsics.checkNotNullParameter(inputArguments, "$inputArguments");
                throw null;
            case 3:
                DrmSessionEventListener.EventDispatcher entry = (DrmSessionEventListener.EventDispatcher) this.target;
                DrmSessionEventListener eventDispatcher = (DrmSessionEventListener) this.payload;
                Exception exc = (Exception) this.extra;
                // Passes the dispatcher's window index and media period id, along with the
                // exception, to the listener.
                eventDispatcher.onDrmSessionManagerError(entry.windowIndex, entry.mediaPeriodId, exc);
                return;
            case 4:
                SessionManager.b((SessionManager) this.target, (Context) this.payload, (PerfSession) this.extra);
                return;
            case 5:
                TraceRecorder recorder = (TraceRecorder) this.target;
                TraceMetricBuilder traceMetric = (TraceMetricBuilder) this.payload;
                PerfContext perfContext = (PerfContext) this.extra;
                Logger2 logger = TraceRecorder.logger;
                recorder.getClass();
                MetricEvent.Builder builder = MetricEvent.newBuilder();
                // The builder is made mutable before its instance is written; the event is then
                // sent with perfContext.
                builder.ensureMutable();
                MetricEvent.setTraceMetric(builder.instance, traceMetric);
                recorder.sendEvent(builder, perfContext);
                return;
            case 6:
                RemoteConfigUpdater updater = (RemoteConfigUpdater) this.target;
                String key = (String) this.payload;
                com.google.firebase.remoteconfig.internal.b_2 container = (com.google.firebase.remoteconfig.internal.b_2) this.extra;
                Pattern pattern = RegexConstants.pattern;
                updater.update(key, container);
                return;
            default:
                DecorationRenderer decorationRenderer = (DecorationRenderer) this.target;
                Bitmap bitmap = (Bitmap) this.payload;
                ConditionVariable conditionVariable = (ConditionVariable) this.extra;
                BitmapRenderer bitmapRenderer = BitmapRenderer.INSTANCE;
                Intrinsics.checkNotNullParameter(decorationRenderer, "$renderer");
                Intrinsics.checkNotNullParameter(conditionVariable, "$renderDoneCondition");
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                // The copy finishes before open() releases any thread blocked on the condition, so
                // that thread sees the finished bitmap.
                decorationRenderer.copyToBitmap(bitmap);
                conditionVariable.open();
                return;
        }
    }
}
