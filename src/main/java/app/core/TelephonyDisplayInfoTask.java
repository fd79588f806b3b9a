package app.core;

import app.netstate.TelephonyNetworkMonitor;
import app.permission.RelaunchPermissionRequest;

/**
 * Runs one of several small follow-ups on its target, chosen by kind: 13 re-reports a telephony
 * monitor's network once new display info arrived, any other kind ends a permission request whose
 * permissions were granted already.
 */
public final class TelephonyDisplayInfoTask implements Runnable {
    public final int kind;
    public final Object target;

    public TelephonyDisplayInfoTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                TelephonyNetworkMonitor monitor = ((TelephonyNetworkMonitor.TelephonyDisplayInfoCallback) target).monitor;
                monitor.updateAccessNetwork(monitor.currentNetwork);
                return;
            }
            default:
                ((RelaunchPermissionRequest) target).launch();
                return;
        }
    }
}
