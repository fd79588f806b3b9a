package dialogs;

import android.content.DialogInterface;

import analytics2.AnalyticsCategory;

import permissions.SinglePermissionContract;

/**
 * Cancel button of the single-permission dialog: logs the cancel for the dialog's screen when
 * there is one and a logger, then closes the dialog.
 */
public final class ScreenClickListener implements DialogInterface.OnClickListener {
    public final AnalyticsCategory screen;
    public final int kind;
    public final SinglePermissionContract contract;

    public ScreenClickListener(AnalyticsCategory screen, int kind, SinglePermissionContract contract) {
        this.screen = screen;
        this.kind = kind;
        this.contract = contract;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (screen != null && contract.eventLogger != null) {
            contract.eventLogger.logCancel(screen);
        }
        dialogInterface.dismiss();
    }
}
