package sessions;

import app.gallery.MediaMapListener;
import app.gallery.MediaPickerCallbacks;
import app.gallery.folder.SelectedItemsBox;
import app.media.picker.PickerSession;

/**
 * What the selected-items box asks of the picker session: its callbacks, and the same callbacks as
 * the listener of a reordered selection when they are one.
 */
public final class SessionLookup implements SelectedItemsBox.SelectionHost {

    public final MediaPickerCallbacks callbacks;
    public final MediaMapListener selectionListener;

    public SessionLookup(PickerSession session) {
        this.callbacks = session.progressListener;
        this.selectionListener = callbacks instanceof MediaMapListener ? (MediaMapListener) callbacks : null;
    }
}
