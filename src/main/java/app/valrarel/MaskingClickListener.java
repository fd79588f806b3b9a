package app.valrarel;

import android.view.View;
import android.view.Window;

import app.location.picker.LocationSearchController;

/**
 * Click listener whose action is chosen by kind; kind 1 takes the location search's new-location
 * row.
 */
public final class MaskingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MaskingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // The typed text goes out as a new location at once when no keyboard was hidden or
                // the window pans for it; else once the layout settles after the keyboard closes.
                LocationSearchController controller = (LocationSearchController) this.target;
                String text = String.valueOf(controller.searchEdit.getText());
                Window window = controller.activity != null ? controller.activity.getWindow() : null;
                int softInputMode = window != null ? window.getAttributes().softInputMode : 0;
                if (!controller.hideKeyboard() || (softInputMode & 32) == 32) {
                    if (controller.callbacks != null) {
                        controller.callbacks.onLocationSelected(text, true);
                    }
                } else {
                    controller.baseView.addOnLayoutChangeListener(controller.new LocationSelectionListener(text, true));
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
