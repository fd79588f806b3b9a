/*
 * Runs two tasks on the main thread just before a view's first draw, then stops listening.
 */
package app.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.ActionTask;
import app.core.TelephonyDisplayInfoTask;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawRunner implements ViewTreeObserver.OnPreDrawListener {

  @SuppressLint("ThreadPoolCreation")
  public final Handler handler = new Handler(Looper.getMainLooper());

  public final AtomicReference<View> pendingView;
  public final Runnable action;
  public final Runnable secondAction;

  public PreDrawRunner(View view, ActionTask action, TelephonyDisplayInfoTask secondAction) {
    this.pendingView = new AtomicReference<>(view);
    this.action = action;
    this.secondAction = secondAction;
  }

  @Override
  public boolean onPreDraw() {
    // getAndSet(null) lets only the first call through, even if calls race. Every call returns
    // true, so drawing is never cancelled.
    View view = pendingView.getAndSet(null);
    if (view == null) {
      return true;
    }

    view.getViewTreeObserver().removeOnPreDrawListener(this);
    // action goes to the back of the main queue while secondAction jumps to the front, so
    // secondAction runs first.
    handler.post(action);
    handler.postAtFrontOfQueue(secondAction);
    return true;
  }
}
