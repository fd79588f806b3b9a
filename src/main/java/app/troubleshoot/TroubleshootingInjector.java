/*
 * Waits for the activity's context and, on the first call, marks the activity as injected and then
 * calls onReady on its generated component, cast to TroubleshootingNavigator.
 */
package app.troubleshoot;

import android.content.Context;

import com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TroubleshootingInjector implements OnContextAvailableListener {
    public final TroubleshootingBaseActivity activity;

    public TroubleshootingInjector(TroubleshootingBaseActivity troubleshootingBaseActivity) {
        this.activity = troubleshootingBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TroubleshootingBaseActivity troubleshootingBaseActivity = this.activity;
        // Because the injected flag is set before anything else, later context callbacks do
        // nothing and onReady runs at most once per activity.
        if (!troubleshootingBaseActivity.injected) {
            troubleshootingBaseActivity.injected = true;
            // The cast throws ClassCastException if the generated component does not implement
            // TroubleshootingNavigator.
            TroubleshootingNavigator navigator = (TroubleshootingNavigator) troubleshootingBaseActivity.generatedComponent();
            TroubleshootingActivity troubleshootingActivity = (TroubleshootingActivity) troubleshootingBaseActivity;
            navigator.onReady();
        }
    }
}
