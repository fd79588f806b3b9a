/*
 * Runs the one-time dependency injection of a call activity when AndroidX reports that its context
 * is available; CallActivityBase registers it from its constructor and owns the injected flag it
 * checks.
 */
package call.session;

import android.content.Context;

import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {

    public final CallActivityBase activity;

    public ActivityContextListener(CallActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CallActivityBase activity = this.activity;
        // inject only once, the first time a context becomes available
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback never retries, even if the
            // injection threw.
            activity.injected = true;
            ((CallActivityInjector) activity.generatedComponent()).injectActivity((CallActivity) activity);
        }
    }
}
