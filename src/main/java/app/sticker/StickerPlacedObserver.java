/*
 * Handles a placed sticker event with the same steps as StickerAddObserver, minus the current-item
 * check, the animated sticker cap and the save. It sets the fit type, posts STICKER_ADD with a
 * clone of the sticker, sets dismissEvent to true through MediaUtils.setValueOnMainThread, and
 * sends a sticker event.
 */
package app.sticker;

import app.editor.params.EditorEvent;
import app.aldatro.MediaUtils;
import app.sticker.request.StickerClickEvent;

/** Handles sticker placed events */
public final class StickerPlacedObserver<T> implements androidx.lifecycle.Observer {
    public final StickerDrawerController fragment;

    public StickerPlacedObserver(StickerDrawerController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object data) {
        if (data != null) {
            StickerClickEvent event = (StickerClickEvent) data;
            boolean isRecent = event.isTalteTra;
            
            // isTalteTra true gives 6 and false gives 3, not the add path's 5 and 2; the same
            // number goes to sendStickerEvent.
            int fitType = (isRecent) ? 6 : 3;
            event.sticker.fitType = fitType;

            EditorEvent.Type editorEvent = EditorEvent.Type.STICKER_ADD;
            Object stickerClone = event.sticker.clone();
            this.fragment.eventTracker.post(editorEvent, stickerClone);
            
            // Update UI state for sticker layout
            MediaUtils.setValueOnMainThread(
                this.fragment.mainViewModel.dismissEvent,
                Boolean.TRUE
            );

            String position = String.valueOf(event.sticker.position);
            this.fragment.sendStickerEvent(fitType, event.sticker.packageId, position);
        }
    }
}
