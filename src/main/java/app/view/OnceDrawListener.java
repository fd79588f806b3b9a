package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.TaskRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs a callback on the main thread once the view has drawn for the first time.
 */
public final class OnceDrawListener implements ViewTreeObserver.OnDrawListener {

	@SuppressLint("ThreadPoolCreation")
	public final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Holds the view until the first draw. Null afterwards means the callback has already been
	 * posted.
	 */
	public final AtomicReference<View> pendingView;
	public final Runnable callback;

	public OnceDrawListener(View view, TaskRunner callback) {
		this.pendingView = new AtomicReference<>(view);
		this.callback = callback;
	}

	@Override
	public void onDraw() {
		// getAndSet(null) lets only the first onDraw through. Any later draws before detaching
		// return at once.
		View view = pendingView.getAndSet(null);
		if (view == null) {
			return;
		}

		// Detach this listener on the next layout pass.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new DrawListenerDetacher(this, view));

		// Run the callback ahead of other queued messages.
		handler.postAtFrontOfQueue(callback);
	}
}
