package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes the {@link OnceDrawListener} from the {@link View}'s {@link ViewTreeObserver}
 * on the next global layout.
 */
public final class DrawListenerDetacher implements ViewTreeObserver.OnGlobalLayoutListener {
	public final OnceDrawListener drawListener;
	public final View view;

	public DrawListenerDetacher(OnceDrawListener drawListener, View view) {
		this.drawListener = drawListener;
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		// Removing an OnDrawListener while onDraw is dispatching throws, so the removal waits for
		// this later layout callback.
		view.getViewTreeObserver().removeOnDrawListener(drawListener);
	}
}
