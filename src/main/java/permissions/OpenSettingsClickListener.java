/*
 * Click handler for the positive button of the single-permission dialog: it logs an analytics
 * "open" event, then opens the app settings intent and dismisses the dialog.
 */
package permissions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;

import params.LogParams;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final AnalyticsCategory dialogScreen;
    public final SinglePermissionContract launcher;
    public final Intent appSettingsIntent;

    public OpenSettingsClickListener(AnalyticsCategory analyticsCategory, SinglePermissionContract singlePermissionContract, Intent intent) {
        this.dialogScreen = analyticsCategory;
        this.launcher = singlePermissionContract;
        this.appSettingsIntent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SinglePermissionContract launcher = this.launcher;
        Intent intent = this.appSettingsIntent;
        AnalyticsCategory dialogScreen = this.dialogScreen;
        // The event is sent only when both a dialog screen and the contract's logger exist; the
        // settings page opens either way.
        if (dialogScreen != null) {
            AnalyticsLogger eventLogger = launcher.eventLogger;
            if (eventLogger != null) {
                LogParams params = new LogParams();
                AnalyticsLogger.ParamBuilders.addScreenName(AnalyticsLogger.Companion, params, dialogScreen);
                // The event carries the screen name plus item_name "os_settings" and goes straight
                // to Firebase Analytics under the name "open".
                params.put("item_name", "os_settings");
                Bundle bundle = params.bundle;
                eventLogger.firebaseAnalytics.logEvent("open", bundle);
            }
        }
        launcher.activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}
