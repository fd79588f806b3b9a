/*
 * Watches each touch dispatched to the selected-items box frame. It calls onSelectionCleared on
 * the session's callbacks when a gesture goes down, lifts or is cancelled, and ignores all other
 * actions.
 */
package app.gallery.folder;

import android.view.MotionEvent;

import app.gallery.MediaPickerCallbacks;
import sessions.SessionLookup;

import com.linecorp.line.media.picker.fragment.contents.MediaPickerMainSelectedItemsBoxFrameLayout;

public final class SelectedBoxTouchListener implements MediaPickerMainSelectedItemsBoxFrameLayout.OnDispatchTouchEventListener {

    public final SelectedItemsBox host;

    public SelectedBoxTouchListener(SelectedItemsBox selectedItemsBox) {
        super();

        host = selectedItemsBox;
    }

    @Override
    public final void onDispatchTouchEvent(final MotionEvent ev) {
        // getAction is used instead of getActionMasked, so pointer-index bits are kept and
        // secondary-pointer actions match none of the cases below.
        int action = ev.getAction();
        final SelectedItemsBox box = host;
        if(action != MotionEvent.ACTION_DOWN){
            switch(action){
                case MotionEvent.ACTION_UP:
                // 3 is MotionEvent.ACTION_CANCEL, so a cancelled gesture is handled the same way
                // as a lift.
                case 3:
                    final MediaPickerCallbacks callbacks =
                            ((SessionLookup) box.sessionHost).callbacks;
                    if(callbacks != null){
                        callbacks.onSelectionCleared();
                    }
                    break;
            }
        } else {
            final MediaPickerCallbacks callbacks =
                    ((SessionLookup) box.sessionHost).callbacks;
            if(callbacks != null){
                callbacks.onSelectionCleared();
            }
        }
    }
}
