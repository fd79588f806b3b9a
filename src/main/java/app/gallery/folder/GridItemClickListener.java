/*
 * Handles a tap on one item in the selected-items box: it logs a tracking event, then posts
 * GRID_CLICK_EFFECT with that item's position to the box's fragmentSubject.
 */
package app.gallery.folder;

import android.view.View;

import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import app.editor.params.MediaIndexParam;
import app.plugin.AppSettingsStore;

public final class GridItemClickListener implements View.OnClickListener {
    /**
     * Captured when the listener is created and never re-read at click time, so it matches the
     * tapped row only while the row keeps that position.
     */
    public final int position;
    public final SelectedItemsBox host;

    public GridItemClickListener(SelectedItemsBox selectedItemsBox, int i) {
        super();

        host = selectedItemsBox;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        final SelectedItemsBox box = host;

        // collect clicks
        final AppSettingsStore tracker = MediaUtils.getOrCreate(
                box.pickerBaseView.getContext(), AppSettingsStore.KEY
        );
        tracker.trackEvent("Picker", "selecteditembox_item");

        final EditorEvent.Type action = EditorEvent.Type.GRID_CLICK_EFFECT;
        final MediaIndexParam param = new MediaIndexParam(position);
        // The event is posted after the tracking call, so every tap is logged before the position
        // reaches subscribers.
        box.fragmentSubject.post(action, param);
    }
}
