package app.media.picker;

/**
 * Remembers, for one picker session, that the user confirmed opening another app, so the
 * confirmation is asked once.
 */
public final class DialogTracker {
    public boolean confirmed;

    public void onConfirm() {
        this.confirmed = true;
    }
}
