/*
 * Follows the system default network through ConnectivityManager callbacks, classifies it as an
 * AccessNetwork and reports it to the listener. Every callback leads into updateAccessNetwork.
 * That method queries capabilities again, asks updateNetworkIfNeeded whether anything relevant
 * changed, and only then maps transports to a value and notifies. currentNetwork and
 * currentCapabilities hold the last reported state, which all callbacks share, and the system
 * delivers those callbacks on the Handler given to start. Because start reports the active network
 * once before registering, the listener should be set before start. stop clears the state, so a
 * later start reports again.
 */
package app.netstate;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.linecorp.andromeda.core.session.constant.AccessNetwork;

import reference.Logger2;

public class NetworkCallbackMonitor extends ConnectivityManager.NetworkCallback implements NetworkMonitor {
    /**
     * getClass makes subclasses log under their own simple names.
     */
    public final String tag = this.getClass().getSimpleName();
    public final ConnectivityManager connectivityManager;
    public final TelephonyManager telephonyManager;
    public final Context context;
    public AccessNetworkListener listener;
    public Network currentNetwork = null;
    public NetworkCapabilities currentCapabilities = null;

    public NetworkCallbackMonitor(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    public void start(Handler handler) {
        Logger2.log(this.tag, "start");
        ConnectivityManager connectivityManager = this.connectivityManager;
        // Reporting the active network before registering gives the listener an initial value,
        // since the cleared currentNetwork makes the first check count as a change. Registering
        // with the given Handler delivers later callbacks on that handler's thread.
        Network network = connectivityManager != null ? connectivityManager.getActiveNetwork() : null;
        this.updateAccessNetwork(network);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this, handler);
        }

    }

    @Override
    public void stop() {
        Logger2.log(this.tag, "stop");
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this);
        }

        // Clearing the cached state makes the next start treat its first network as a change and
        // report it.
        this.currentNetwork = null;
        this.currentCapabilities = null;
    }

    public boolean has5GCapability(NetworkCapabilities capabilities) {
        // Capability 11, which the log labels NOT_METERED, is the only 5G signal here; subclasses
        // widen this check.
        boolean has5G = capabilities.hasCapability(11);
        Logger2.log(this.tag, "has5GCapability[NOT_METERED] : " + has5G);
        return has5G;
    }

    public final void updateAccessNetwork(Network network) {
        NetworkCapabilities capabilities = null;
        // Capabilities are queried again here rather than taken from the callback. A null network
        // or a missing ConnectivityManager leaves them null, which maps to DISCONNECT.
        if (this.connectivityManager != null && network != null) {
            capabilities = this.connectivityManager.getNetworkCapabilities(network);
        }

        Logger2.log(this.tag, "updateAccessNetwork : " + network + ", " + capabilities);
        if (!updateNetworkIfNeeded(network, capabilities)) {
            Logger2.log(this.tag, "updateAccessNetwork : no need to update " + network);
            return;
        }

        AccessNetwork accessNetwork = AccessNetwork.UNDEF;
        if (capabilities != null) {
            // Transport 0 (cellular) is checked before transports 1 and 3, so a network that
            // reports several transports is classified by the first match. Capabilities with none
            // of these transports stay UNDEF.
            if (capabilities.hasTransport(0)) {
                if (has5GCapability(capabilities)) {
                    accessNetwork = AccessNetwork.DATA5G;
                } else {
                    int networkType = 0;
                    // Without READ_PHONE_STATE or a TelephonyManager, network type 0 is passed to
                    // AccessNetwork.fromNetworkType.
                    if (this.telephonyManager != null && this.context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        networkType = this.telephonyManager.getDataNetworkType();
                        Logger2.log(this.tag, "updateAccessNetwork : networkType - " + networkType);
                    }
                    accessNetwork = AccessNetwork.fromNetworkType(networkType);
                }
            } else if (capabilities.hasTransport(1)) {
                accessNetwork = AccessNetwork.WIFI;
            } else if (capabilities.hasTransport(3)) {
                accessNetwork = AccessNetwork.ETHERNET;
            }
        } else {
            accessNetwork = AccessNetwork.DISCONNECT;
        }

        Logger2.log(this.tag, "updateAccessNetwork : " + accessNetwork);
        // The listener is read at call time, so a listener set after start misses the initial
        // report but receives later changes.
        if (this.listener != null) {
            this.listener.onAccessNetworkChanged(accessNetwork);
        }

    }

    // Reports a change when the network differs, capabilities appear or vanish,
    // or the 5G state of a cellular network flips.
    public boolean updateNetworkIfNeeded(Network network, NetworkCapabilities capabilities) {
        // Example: network A with non-5G cellular capabilities is current. A callback for A whose
        // capabilities now pass has5GCapability returns true and stores them. The same callback
        // with an unchanged 5G state returns false and keeps the old capabilities. A different or
        // null network returns true.
        boolean hasUpdated = true;
        if (this.currentNetwork != null && this.currentNetwork.equals(network)) {
            if (this.currentCapabilities == null) {
                hasUpdated = capabilities != null;
            } else {
                // has5GCapability is overridable, so a subclass's broader 5G test decides this
                // comparison.
                hasUpdated = capabilities == null || this.currentCapabilities.hasTransport(0) && capabilities.hasTransport(0) && this.has5GCapability(this.currentCapabilities) != this.has5GCapability(capabilities);
            }
        }

        if (hasUpdated) {
            this.currentNetwork = network;
            this.currentCapabilities = capabilities;
            Logger2.log(this.tag, "updateNetworkIfNeeded - updated");
        }

        return hasUpdated;
    }

    @Override
    public final void onAvailable(Network network) {
        Logger2.log(this.tag, "onAvailable : " + network);
        this.updateAccessNetwork(network);
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties properties) {
        Logger2.log(this.tag, "onLinkPropertiesChanged : " + network);
        this.updateAccessNetwork(network);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        Logger2.log(this.tag, "onCapabilitiesChanged : " + network);
        // The capabilities argument is not used; updateAccessNetwork fetches them again for the
        // network.
        this.updateAccessNetwork(network);
    }

    @Override
    public final void onLost(Network network) {
        Logger2.log(this.tag, "onLost : " + network);
        // Losing a network other than the current one is ignored. For the current one, the null
        // passed on makes updateNetworkIfNeeded return true, and DISCONNECT is reported.
        if (network.equals(this.currentNetwork)) {
            this.updateAccessNetwork((Network) null);
        }

    }
}
