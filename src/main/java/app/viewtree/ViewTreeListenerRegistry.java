package app.viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedHashSet;

/**
 * Keeps the listeners a view adds to its tree observer, so its owner can take them all off again
 * (the text dialog does so when its view goes).
 */
public final class ViewTreeListenerRegistry {
    public final View view;
    public final LinkedHashSet<ViewTreeObserver.OnPreDrawListener> preDrawListeners = new LinkedHashSet<>();
    public final LinkedHashSet<ViewTreeObserver.OnGlobalLayoutListener> globalLayoutListeners = new LinkedHashSet<>();

    public ViewTreeListenerRegistry(View view) {
        this.view = view;
    }

    /** The view's tree observer, or null once it is no longer alive. */
    public ViewTreeObserver viewTreeObserver() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        return observer.isAlive() ? observer : null;
    }

    public void addOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver observer = viewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(listener);
            globalLayoutListeners.add(listener);
        }
    }
}
