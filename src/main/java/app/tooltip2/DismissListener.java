/*
 * When the popup closes, calls hide() only if dismissOnLeave is set. It then always disposes the
 * controller's listeners.
 */
package app.tooltip2;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {

    public final TooltipController2 owner;

    public DismissListener(TooltipController2 _owner) {
        this.owner = _owner;
    }

    @Override
    public final void onDismiss() {
        TooltipController2 owner = this.owner;
        if (owner.dismissOnLeave) {
            owner.hide();
        }
        owner.listeners.dispose();
    }
}
