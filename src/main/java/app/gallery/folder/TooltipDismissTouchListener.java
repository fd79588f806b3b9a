/*
 * Fades out the box's tooltip as soon as a gesture begins on the view it is attached to, without
 * taking the gesture from that view.
 */
package app.gallery.folder;

import android.view.MotionEvent;
import android.view.View;

import com.linecorp.line.media.picker.fragment.contents.MediaPickerTooltipView;

public final class TooltipDismissTouchListener implements View.OnTouchListener {

    public final SelectedItemsBox host;

    public TooltipDismissTouchListener(SelectedItemsBox selectedItemsBox) {
        super();

        host = selectedItemsBox;
    }

    // hides the tooltip on touch down; the event is never consumed
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        final SelectedItemsBox box = host;

        final int action = event.getAction();
        if(action == MotionEvent.ACTION_DOWN){
            final MediaPickerTooltipView tooltipView = box.tooltipView;
            // While the box has no tooltip view, a touch here does nothing.
            if(tooltipView != null){
                tooltipView.fadeOut();
            }
        }

        // Because onTouch returns false, the view's own onTouchEvent still receives the down and
        // the rest of the gesture.
        return false;
    }
}
