/*
 * Adds telephony display-info updates to the callback monitor, widening what counts as 5G. The
 * listener thread writes is5GNetwork, an atomic flag, and posts a task to the handler.
 * is5GNetworkType is the snapshot that has5GCapability reads. updateNetworkIfNeeded copies the
 * flag into that snapshot for cellular networks and reports a change when the two differ. start
 * registers the connectivity callback first and then the display-info listener; stop undoes both
 * and resets both flags to false.
 */
package app.netstate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;

import app.core.DeferredTask;

import reference.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

public class PhoneNetworkMonitor extends NetworkCallbackMonitor {
    public final AtomicBoolean is5GNetwork = new AtomicBoolean(false);
    public boolean is5GNetworkType = false;
    public PhoneDisplayInfoListener phoneStateListener = null;

    public PhoneNetworkMonitor(Context context) {
        super(context);
    }

    @Override
    public final void start(Handler handler) {
        super.start(handler);
        // The Handler passed to start must be a DispatchHandler. Otherwise this cast throws a
        // ClassCastException after the connectivity callback is already registered.
        this.startListening((com.linecorp.andromeda.core.EventDispatcher.DispatchHandler) handler);
    }

    @Override
    public final boolean has5GCapability(NetworkCapabilities capabilities) {
        boolean not_matered_5g = capabilities.hasCapability(11);
        boolean tmp_not_matered_5g = capabilities.hasCapability(25);
        // Any one of three signals is enough: the snapshot flag, capability 11 or capability 25,
        // as the log labels them.
        boolean has5G = this.is5GNetworkType || not_matered_5g || tmp_not_matered_5g;
        Logger2.log(this.tag, "has5GCapability[NOT_METERED(" + not_matered_5g + "), TEMPORARILY_NOT_METERED(" + tmp_not_matered_5g + "), is5GNetworkType(" + this.is5GNetworkType + ")] : " + has5G);
        return has5G;
    }

    @Override
    public final boolean updateNetworkIfNeeded(Network network, NetworkCapabilities capabilities) {
        // Super runs first, so its 5G comparison still sees the old snapshot, and the snapshot is
        // refreshed afterwards. Example: on a cellular network with neither capability, where the
        // flag is true and the snapshot false, super returns false and is5GChanged is true. The
        // snapshot then becomes true and the caller reports DATA5G.
        boolean hasUpdated = super.updateNetworkIfNeeded(network, capabilities);
        boolean is5GChanged = capabilities != null && capabilities.hasTransport(0) && this.is5GNetworkType != this.is5GNetwork.get();
        if (is5GChanged) {
            Logger2.log(this.tag, "updateNetworkIfNeeded - is5G(" + this.is5GNetworkType + "), is5GNetworkType(" + this.is5GNetwork.get() + "), updated");
            this.is5GNetworkType = this.is5GNetwork.get();
        }

        return hasUpdated || is5GChanged;
    }

    public void startListening(com.linecorp.andromeda.core.EventDispatcher.DispatchHandler handler) {
        // Without the permission or a TelephonyManager no listener is created; phoneStateListener
        // stays null, so stopListening does nothing.
        if (this.telephonyManager != null && this.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Logger2.log(this.tag, "start - telephonyManager.listen(LISTEN_DISPLAY_INFO_CHANGED)");
            this.phoneStateListener = new PhoneDisplayInfoListener(handler);
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);
        }

    }

    public void stopListening() {
        if (this.telephonyManager != null && this.phoneStateListener != null) {
            Logger2.log(this.tag, "stop - telephonyManager.listen(LISTEN_NONE)");
            this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Clearing the reference lets a later start register a fresh listener and stops a
            // repeated stop from calling listen again.
            this.phoneStateListener = null;
        }
    }

    @Override
    public final void stop() {
        super.stop();
        this.stopListening();
        // Resetting both flags makes a restarted monitor treat the network as non-5G until display
        // info arrives again.
        this.is5GNetwork.set(false);
        this.is5GNetworkType = false;
    }

    public final class PhoneDisplayInfoListener extends PhoneStateListener {
        public final Handler handler;
        public final PhoneNetworkMonitor monitor = PhoneNetworkMonitor.this;

        public PhoneDisplayInfoListener(com.linecorp.andromeda.core.EventDispatcher.DispatchHandler handler) {
            this.handler = handler;
        }

        @Override
        public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
            Logger2.log(PhoneNetworkMonitor.this.tag, "onDisplayInfoChanged - " + telephonyDisplayInfo);
            int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
            // Override types 2, 3 and 4 are treated as a 5G network
            if (overrideNetworkType != 2 && overrideNetworkType != 3 && overrideNetworkType != 4) {
                PhoneNetworkMonitor.this.is5GNetwork.set(false);
            } else {
                PhoneNetworkMonitor.this.is5GNetwork.set(true);
            }

            // The flag is already set when this task is posted to the handler given to start,
            // which moves follow-up work off the telephony callback thread.
            DeferredTask task = new DeferredTask(11, this);
            this.handler.post(task);
            Logger2.log(PhoneNetworkMonitor.this.tag, "onDisplayInfoChanged - is5GNetwork(" + PhoneNetworkMonitor.this.is5GNetwork + ")");
        }
    }
}
