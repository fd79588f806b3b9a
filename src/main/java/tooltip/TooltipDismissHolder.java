package tooltip;

import android.view.View;

import app.gallery.folder.SelectedItemsBox;
import com.linecorp.line.media.picker.fragment.contents.MediaPickerTooltipView;

/**
 * What the selected-items box's tooltip hides once it has faded out: the inflated tooltip view and
 * the touch-detect view the box added to the picker.
 */
public final class TooltipDismissHolder implements MediaPickerTooltipView.TooltipEventListener {

    public final View view;
    public final SelectedItemsBox selectedItemsBox;
    public final View touchDetectView;

    public TooltipDismissHolder(View view, SelectedItemsBox selectedItemsBox, View touchDetectView) {
        this.view = view;
        this.selectedItemsBox = selectedItemsBox;
        this.touchDetectView = touchDetectView;
    }
}
