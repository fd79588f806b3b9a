package app.aldatro;

import android.view.View;
import kotlin.Unit;
import android.widget.TextView;

import app.media.avatar.ViewClickDispatcher;
import app.media.videodetail.OnToggleListener;

public final class ToggleButtonController {

    public final at.a_2<Unit> visibilityChanges;
    public final TextView textView;
    public final boolean allowHide;
    public boolean isShown;

    public ToggleButtonController(TextView textView, OnToggleListener onToggleListener, boolean allowHide) {
        this.textView = textView;
        this.visibilityChanges = onToggleListener;
        this.allowHide = allowHide;
        // Clicks on the text view are routed through ViewClickDispatcher with this controller.
        textView.setOnClickListener(new ViewClickDispatcher(2, this));
    }

    /**
     * Before applying selection, tries to reveal the button if isShown is false. The reveal is
     * always applied, so isShown becomes true.
     */
    public final void setSelectedState(boolean selected) {
        if (!this.isShown) {
            updateVisibility(true);
        }
        this.textView.setSelected(selected);
    }

    public final void updateVisibility(boolean visible) {
        // Showing is always applied; hiding only when allowed.
        if (this.allowHide || visible) {
            // isShown reflects only changes made through
            // this method.
            this.textView.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.isShown = visible;
        }
    }
}
