/*
 * Runs dependency injection for a beacon activity once, when its context first becomes available.
 */
package app.beacon;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.linecorp.lorlevik.beacon.ui.view.BeaconActivity;

public final class BeaconActivityInjector implements OnContextAvailableListener {
    public final BeaconBaseActivity activity;

    public BeaconActivityInjector(BeaconBaseActivity beaconBaseActivity) {
        this.activity = beaconBaseActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BeaconBaseActivity beaconBaseActivity = this.activity;
        // Later callbacks return here, so injection happens at most once per activity instance.
        if (beaconBaseActivity.isInjected) {
            return;
        }
        // The flag is set before the component runs, so a repeat callback during the run is also
        // ignored.
        beaconBaseActivity.isInjected = true;
        // The cast throws if the generated component is not an Action.
        Action hiltComponentManager = (Action) beaconBaseActivity.generatedComponent();
        BeaconActivity beaconActivity = (BeaconActivity) beaconBaseActivity;
        hiltComponentManager.run();
    }
}
