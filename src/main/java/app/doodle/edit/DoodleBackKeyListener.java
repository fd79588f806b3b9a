/*
 * Handles the back key in the doodle editor and undoes one level of UI state per key release. It
 * closes the open color picker, then removes the last doodle, then collapses the expanded palette,
 * and only then cancels the editor.
 */
package app.doodle.edit;

import android.view.KeyEvent;
import android.view.View;

import app.aldatro.MediaUtils;

import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView;

public final class DoodleBackKeyListener implements View.OnKeyListener {
    /**
     * The editor fragment this listener reads state from and calls back into.
     */
    public final DoodleEditFragment fragment;

    public DoodleBackKeyListener(DoodleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled;
        DoodleEditFragment fragment = this.fragment;
        // Only the release of BACK is handled, so the key-down event and every other key return
        // false and stay available to other handlers.
        if (event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            // The checks run in a fixed priority, so each press performs exactly one of the four
            // actions.
            if (fragment.colorPickerView.getVisibility() == View.VISIBLE) {
                fragment.onColorPicked();
            } else if (MediaUtils.hasDoodleDecoration(fragment.editorController.decorationList)) {
                fragment.undoLastDoodle();
            } else {
                MediaDoodleBottomView mediaDoodleBottomView = fragment.bottomView;
                if (mediaDoodleBottomView.colorSelectLayout.getVisibility() == View.VISIBLE) {
                    mediaDoodleBottomView.setPaletteExpanded(false);
                } else {
                    fragment.onCancelClicked();
                }
            }
            // Any branch taken consumes the key, so the view system does not also run its default
            // back behaviour.
            handled = true;
            return handled;
        }
    }
}
