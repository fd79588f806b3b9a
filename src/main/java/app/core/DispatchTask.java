/*
 * Combines a kind code with a target and an argument into one Runnable. run() casts both objects
 * to the types its branch expects and performs one deferred action. The actions include
 * registering a back callback with a host, notifying tracker listeners, completing or cancelling a
 * future, forwarding decoder and DRM events, running a task and reporting its outcome, logging an
 * app-start metric, recording a timed reading, forwarding a touch-down, sending a picker item, and
 * opening and preparing a video source. Kind 1, and any kind not listed, falls to the video
 * branch.
 */
package app.core;

import android.view.MotionEvent;

import app.editor.params.EditorEvent;
import app.doodle.TouchHandler;
import app.gesture.GestureListener.QueuingGestureListener;
import app.aldatro.AldaTroBottomBar;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.linecorp.line.common.PickerMediaItem;
import media.player.StatefulMediaPlayer;
import video.player2.VideoDataSource;

import app.core.e0_2;
import app.core.j_2;
import app.core.k_2;
import md.h_2$a;
import app.perf.ApplicationState;
import app.perf.TraceEntry;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchTask implements Runnable {
	public final int kind;
	public final Object target;
	public final Object arg;

	/**
	 * Arguments come in target, kind, arg order, unlike the order of the fields.
	 */
	public DispatchTask(Object target, int kind, Object arg) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> {
				z2.d_2 host = (k_2) target;
				e0_2 dispatcher = (e0_2) arg;
				Intrinsics.checkNotNullParameter(host, "this$0");
				Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
				int ignored = k_2.q0;
				j_2 callback = new j_2(dispatcher, 0, host);
				host.X.a(callback);
			}
			case 2 -> {
				androidx.room.QueryInterceptorDatabase database = (androidx.room.QueryInterceptorDatabase) target;
				String query = (String) arg;
				Intrinsics.checkNotNullParameter(database, "this$0");
				Intrinsics.checkNotNullParameter(query, "$query");
				throw null;
			}
			case 3 -> {
				List listenersList = (List) target;
				a6.g_2 tracker = (a6.g_2) arg;
				Intrinsics.checkNotNullParameter(listenersList, "$listenersList");
				Intrinsics.checkNotNullParameter(tracker, "this$0");

				// Kind 3 gives each listener the tracker's e value in list order; an empty list
				// does nothing.
				for (y5.a_2 listener : (List<y5.a_2>) listenersList) {
					listener.a(tracker.e);
				}
			}
			case 4 -> {
				d6.y_2 c = (d6.y_2) target;
				e6.c_2 future = (e6.c_2) arg;

				// Kind 4 completes the future with a0.b() unless c.X.X is already a b_2. In that
				// case the future is cancelled, with interruption allowed.
				if (!(c.X.X instanceof e6.a_2.b_2)) {
					future.l(c.a0.b());
				} else {
					future.cancel(true);
				}
			}
			case 5 -> {
				f8.l_2.a_2 a = (f8.l_2.a_2) target;
				Exception o = (Exception) arg;
				a.getClass();
				int ignored = com.google.android.exoplayer2.util.Util.SDK_INT;
				a.b.q(o);
			}
			case 6 -> {
				com.google.android.exoplayer2.drm.e_2.a_2 event = (com.google.android.exoplayer2.drm.e_2.a_2) target;
				com.google.android.exoplayer2.drm.e_2 eventDispatcher = (com.google.android.exoplayer2.drm.e_2) arg;
				eventDispatcher.M(event.a, event.b);
			}
			case 7 -> {
				android.support.v4.media.a_2.c(target);
				int ignored = e9.b_2.k;
				throw null;
			}
			case 8 -> {
				t9.n_2.a_2 a = (t9.n_2.a_2) target;
				com.google.android.exoplayer2.decoder.DecoderCounters counters = (com.google.android.exoplayer2.decoder.DecoderCounters) arg;
				a.getClass();

				synchronized (counters) {}

				t9.n_2 listener = a.b;
				int ignored = com.google.android.exoplayer2.util.Util.SDK_INT;
				listener.b(counters);
			}
			case 9 -> {
				Runnable runnable = (Runnable) target;
				md.h_2.b_2 a = (md.h_2.b_2) arg;

				try {
					// Kind 9 runs the task and then calls I(null). An Exception thrown from this
					// block goes to J, while non-Exception throwables propagate.
					runnable.run();
					((h_2$a) a).this$0.I(null);
				} catch (Exception exception) {
					((h_2$a) a).this$0.J(exception);
				}
			}
			case 10 -> {
				AppStartTrace trace = (AppStartTrace) target;
				TraceEntry.Builder builder = (TraceEntry.Builder) arg;
				Timer ignored = AppStartTrace.t0;
				trace.getClass();

				// Kind 10 builds the metric and logs it with the foreground-background application
				// state.
				TraceEntry metric = builder.build();

				trace.Y.log(metric, ApplicationState.FOREGROUND_BACKGROUND);
			}
			case 11 -> {
				bf.a_2 collector = (bf.a_2) target;
				Timer timer = (Timer) arg;
				we.a_2 ignored = bf.a_2.g;
				// Kind 11 adds a reading to a only when b(timer) returns one; null readings are
				// dropped.
				ef.e_2 reading = collector.b(timer);

				if (reading != null) {
					collector.a.add(reading);
				}
			}
			case 12 -> {
				QueuingGestureListener l = (QueuingGestureListener) target;
				MotionEvent event = (MotionEvent) arg;
				Intrinsics.checkNotNullParameter(l, "this$0");

				TouchHandler handler = l.listener;
				// Kind 12 forwards the down event only when a handler is attached.
				if (handler != null) {
					Intrinsics.checkNotNullExpressionValue(event, "event");
					handler.onDown(event);
				}
			}
			case 13 -> {
				AldaTroBottomBar f = (AldaTroBottomBar) target;
				PickerMediaItem m = (PickerMediaItem) arg;
				Intrinsics.checkNotNullParameter(f, "this$0");
				Intrinsics.checkNotNullParameter(m, "$currentItem");
				EditorEvent.Type l = EditorEvent.Type.DETAIL_CLICK_SEND;

				// Kind 13 posts the click-send event before sending the item.
				f.fragmentSubject.post(l, m);
				f.sendItem(m);
			}
			default -> {
				StatefulMediaPlayer.StateChangeListener stateChangeListener = (StatefulMediaPlayer.StateChangeListener) target;
				VideoDataSource videoDataSource = (VideoDataSource) arg;
				StatefulMediaPlayer statefulMediaPlayer = stateChangeListener.getOwner();

				// The source is opened and then prepared on the owner's player, using the owner's
				// app context and decryptor provider.
				statefulMediaPlayer.getPlayer().open(statefulMediaPlayer.getAppContext(), videoDataSource, statefulMediaPlayer.getDecryptorProvider());
				statefulMediaPlayer.getPlayer().prepare();
			}
		}
	}
}
