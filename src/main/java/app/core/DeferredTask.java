/*
 * Runs one deferred action, chosen by an integer kind, on an untyped target that each branch casts
 * to the type it expects, so whoever builds the task must pair kind and target correctly. Many
 * branches are one or two calls into the target. The longer ones load emoji font metadata and
 * report the result or the error to the loader's callback under its lock, sync a proxy-retention
 * preference before finishing messaging setup, and assemble and log an app-start trace with child
 * spans. The back-press branch swallows two framework exceptions, matched by exact message, and
 * rethrows anything else.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.z0_2;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.picker.fragment.location.LocationTracker;
import com.linecorp.line.media.picker.fragment.sticker.view.CustomToastView;

import app.analytics.PickerEvent;
import app.concurrent.InlineExecutor;
import app.fonts.FontFiles;
import app.fonts.FontResult;
import app.fonts.MetadataParser;
import app.fonts.TypefaceFactory;
import app.gallery.GalleryPanel;
import app.io.StorageObserver;
import app.media.LoadingPeriod;
import app.media.MediaPeriod;
import app.media.detail.VideoViewController;
import app.media.editor.EditorController;
import app.netstate.NetworkCallbackMonitor;
import app.netstate.PhoneNetworkMonitor;
import app.perf.ApplicationState;
import app.perf.SessionEntry;
import app.perf.TraceEntry;
import app.picker.PickerViewModel;
import app.picker.sticker.StickerPanel;
import app.picker.sticker.StickerSheet;
import app.push.ProxyNotificationInit;
import app.push.ProxyPrefs;
import app.push.RetentionSavedListener;
import app.rpc.MessengerClient;
import app.rpc.OneWayRequest;
import app.rpc.RpcChannel;
import app.sync.CountdownTask;
import app.tasks.PendingResult;
import app.tasks.PendingResults;
import app.ui.HoverEventView;
import decoration.DecorationRenderer;
import decoration.RenderOverlay;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several small tasks on its target, chosen by {@link #kind}.
 */
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run; the switch has no case for 3, so that value, like any value below
     * 0 or above 20, takes the default branch.
     */
    public final int kind;
    /**
     * Each branch casts this without checking it first, so a target that does not match kind
     * raises ClassCastException when the task runs.
     */
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fetches one font, builds a typeface and a metadata repository from its memory-mapped file,
     * and passes the repository to the loader's callback; any failure on the way goes to the
     * callback's error method instead. Both outcomes end with loader.b(). The early return when
     * loader.h is null, checked under loader.d, skips all of this, including the b() call.
     */
    private final void loadFontMetadata() {
        androidx.emoji2.text.g_2.b_2 loader = (androidx.emoji2.text.g_2.b_2) target;
        Object lock;
        lock = loader.d;
        synchronized (lock) {
            if (loader.h == null) {
                return;
            }
        }
        try {
            FontResult fontResult = loader.d();
            int status = fontResult.status;
            if (status == 2) {
                Object statusLock;
                statusLock = loader.d;
                synchronized (statusLock) {}
            }
            // Only status 0 continues; any other value becomes a RuntimeException that the outer
            // catch hands to callback.a rather than letting it leave run.
            if (status != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + status + ")");
            }
            androidx.emoji2.text.h_2 metadataRepo;
            try {
                // Each beginSection is matched by exactly one endSection on both the normal and
                // the throwing path, so the two nested trace sections stay balanced whichever step
                // fails.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.g_2.a_2 config = loader.c;
                Context context = loader.a;
                config.getClass();
                FontResult[] fonts = {fontResult};
                Typeface typeface = TypefaceFactory.instance.create(context, fonts, 0);
                // The font file is mapped from the result's uri; a null buffer or a null typeface
                // aborts with an error that reaches the callback.
                MappedByteBuffer buffer = FontFiles.map(loader.a, fontResult.uri);
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new androidx.emoji2.text.h_2(typeface, MetadataParser.parse(buffer));
                } catch (Throwable error) {
                    Trace.endSection();
                    throw error;
                }
                Trace.endSection();
            } catch (Throwable error) {
                Trace.endSection();
                throw error;
            }
            Trace.endSection();
            // The callback is read again under the lock instead of reusing the earlier check, and
            // a null callback drops the repository; loader.b() runs in either case.
            synchronized (loader.d) {
                androidx.emoji2.text.d_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.b(metadataRepo);
                }
            }
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                androidx.emoji2.text.d_2.i_2 callback = loader.h;
                if (callback != null) {
                    callback.a(error);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Back-press dispatch can fail after state has been saved or once the fragment
                // host is gone. Those two cases are recognised only by their exact messages, so a
                // message that differs in any way is rethrown.
                PickerHost host = (PickerHost) target;
                try {
                    PickerHost.dispatchBackPressed(host);
                } catch (IllegalStateException e) {
                    if (!Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!Intrinsics.areEqual(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            }
            case 1:
                ((z0_2) target).getClass();
                throw null;
            case 2: {
                // The pending flag is cleared before the event is checked, so even when the check
                // throws, the view no longer counts an exit as pending.
                HoverEventView view = (HoverEventView) target;
                view.hoverExitPending = false;
                MotionEvent event = view.lastHoverEvent;
                Intrinsics.checkNotNull(event);
                // The stored event must be a hover exit, and
                // it must be non-null.
                if (event.getActionMasked() != MotionEvent.ACTION_HOVER_EXIT) {
                    String message = "The ACTION_HOVER_EXIT event was not cleared.".toString();
                    throw new IllegalStateException(message);
                }
                view.dispatchHoverExit(event);
                return;
            }
            case 4:
                loadFontMetadata();
                return;
            case 5:
                ((StorageObserver) target).getClass();
                throw null;
            case 6:
                androidx.work.impl.background.systemalarm.c_2.d((androidx.work.impl.background.systemalarm.c_2) target);
                return;
            case 7: {
                // Each run decrements remaining under task.lock unless the task is closed.
                // Reaching exactly 0 calls finish, and going below 0 stores an
                // IllegalStateException as the failure instead of throwing. For example, 1 becomes
                // 0 and finishes the task; a further run makes it -1 and records the failure.
                CountdownTask task = (CountdownTask) target;
                Object lock;
                lock = task.lock;
                synchronized (lock) {
                    if (!task.closed) {
                        long remaining = task.remaining -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException failure = new IllegalStateException();
                                // Taking task.lock again here does not block, because Java
                                // monitors are reentrant and this thread already holds it.
                                synchronized (task.lock) {
                                    task.failure = failure;
                                }
                            } else {
                                task.finish();
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                LoadingPeriod period = (LoadingPeriod) target;
                // A released period is skipped. Otherwise getClass() serves as a null check on the
                // callback before it is asked to continue loading this period.
                if (!period.released) {
                    MediaPeriod.Callback callback = period.callback;
                    callback.getClass();
                    callback.onContinueLoading(period);
                }
                return;
            }
            case 9: {
                // Initialises proxy notifications, then on Android 10 and above compares the
                // current proxy-retention flag with the stored preference. Only a missing or
                // different preference triggers a request to the messaging service, and
                // RetentionSavedListener is attached to the result to record the new value.
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                Context context = messaging.c;
                ProxyNotificationInit.initialize(context);
                boolean proxyRetention = messaging.f();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SharedPreferences preferences = ProxyPrefs.get(context);
                    if (!preferences.contains("proxy_retention")
                            || preferences.getBoolean("proxy_retention", false) != proxyRetention) {
                        RpcChannel channel = messaging.d.rpcChannel;
                        PendingResult result;
                        // When the service's version code is below the threshold, no request is
                        // sent; an already failed result with SERVICE_NOT_AVAILABLE takes its
                        // place, and the same listener is still registered on it.
                        if (channel.metadata.getVersionCode() >= 241100000) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("proxy_retention", proxyRetention);
                            MessengerClient client = MessengerClient.getInstance(channel.context);
                            int requestId;
                            // Request ids come from a counter that is incremented under the
                            // client's monitor, so concurrent senders each get a distinct id.
                            synchronized (client) {
                                requestId = client.nextRequestId++;
                            }
                            result = client.send(new OneWayRequest(requestId, 4, bundle));
                        } else {
                            result = PendingResults.failed(new IOException("SERVICE_NOT_AVAILABLE"));
                        }
                        result.onSuccess(new InlineExecutor(5), new RetentionSavedListener(context, proxyRetention));
                    }
                }
                // messaging.f() is evaluated again here instead of reusing proxyRetention, and e()
                // runs only when it returns true, on any Android version.
                if (messaging.f()) {
                    messaging.e();
                }
                return;
            }
            case 10: {
                // Builds a parent trace from the start timer to i0, with a UI child from the start
                // to g0 and, only when h0 is set, two more children from g0 to h0 and from h0 to
                // i0; the list is sized for those three. The session from o0 is attached, and the
                // entry is logged with the foreground-background state.
                AppStartTrace trace = (AppStartTrace) target;
                trace.getClass();
                TraceEntry.Builder builder = TraceEntry.newBuilder();
                builder.setName("_as");
                builder.setStartTime(trace.a().X);
                builder.setDuration(trace.a().b(trace.i0));
                ArrayList list = new ArrayList<>(3);
                TraceEntry.Builder uiBuilder = TraceEntry.newBuilder();
                uiBuilder.setName("_astui");
                uiBuilder.setStartTime(trace.a().X);
                uiBuilder.setDuration(trace.a().b(trace.g0));
                list.add(uiBuilder.build());
                if (trace.h0 != null) {
                    TraceEntry.Builder firstDrawBuilder = TraceEntry.newBuilder();
                    firstDrawBuilder.setName("_astfd");
                    firstDrawBuilder.setStartTime(trace.g0.X);
                    firstDrawBuilder.setDuration(trace.g0.b(trace.h0));
                    list.add(firstDrawBuilder.build());
                    TraceEntry.Builder idleBuilder = TraceEntry.newBuilder();
                    idleBuilder.setName("_asti");
                    idleBuilder.setStartTime(trace.h0.X);
                    idleBuilder.setDuration(trace.h0.b(trace.i0));
                    list.add(idleBuilder.build());
                }
                // Children and session are written straight into builder.instance, and each write
                // is preceded by ensureMutable.
                builder.ensureMutable();
                TraceEntry.addAllChildren(builder.instance, list);
                SessionEntry session = trace.o0.toSessionEntry();
                builder.ensureMutable();
                TraceEntry.setSession(builder.instance, session);
                TraceEntry entry = builder.build();
                ApplicationState state = ApplicationState.FOREGROUND_BACKGROUND;
                trace.Y.log(entry, state);
                return;
            }
            case 11: {
                // A display-info change recomputes the access network from the monitor's current
                // network.
                NetworkCallbackMonitor monitor = ((PhoneNetworkMonitor.PhoneDisplayInfoListener) target).monitor;
                monitor.updateAccessNetwork(monitor.currentNetwork);
                return;
            }
            case 12: {
                EditorController controller = (EditorController) target;
                controller.applyItem(controller.pendingItem, true);
                return;
            }
            case 13: {
                DrawableDecoration decoration = (DrawableDecoration) target;
                decoration.resize(decoration.getCanvasWidth(), decoration.getCanvasHeight());
                return;
            }
            case 14: {
                DecorationRenderer renderer = (DecorationRenderer) target;
                RenderOverlay overlay = renderer.overlay;
                if (overlay != null) {
                    // Nothing is reported while no overlay is attached; otherwise the renderer's
                    // current scale goes to the overlay's scale listener.
                    float scale = renderer.scale;
                    overlay.scaleListener.onScaleChanged(scale);
                }
                return;
            }
            case 15: {
                GalleryPanel panel = (GalleryPanel) target;
                panel.getClass();
                throw null;
            }
            case 16:
                ((StickerPanel) target).listener.onDismiss();
                return;
            case 17:
                ((GifDrawable) target).start();
                return;
            case 18: {
                LocationTracker tracker = (LocationTracker) target;
                // Only onTimeout is called, and only while no fix is known; a timeout after a fix
                // reports nothing. requesting is cleared on both paths.
                if (tracker.lastLocation == null) {
                    LocationTracker.LocationCallback listener = tracker.callback;
                    if (listener != null) {
                        listener.onTimeout();
                    }
                }
                tracker.requesting.set(false);
                return;
            }
            case 19: {
                View view = (CustomToastView) target;
                view.setVisibility(View.GONE);
                return;
            }
            case 20:
                ((PickerViewModel) target).events.post(PickerEvent.Dismissed.INSTANCE);
                return;
            default:
                ((VideoViewController) target).thumbView.setVisibility(View.GONE);
                return;
        }
    }
}
