package observer;

import app.editor.params.LoadState;

/** Hears the load state of a screen change. */
public interface StateObserver {
    void onStateChanged(LoadState state);
}
