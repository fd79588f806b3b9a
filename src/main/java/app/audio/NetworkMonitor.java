/*
 * Tracks the device's access network and keeps the engine, a Wi-Fi lock and the session's event
 * handler in step with it. The constructor picks a network monitor implementation by SDK level.
 * onAccessNetworkChanged then handles each change: it tells the engine, triggers a local-IP
 * hand-over when one connected network replaces another, holds a high-performance Wi-Fi lock only
 * while on Wi-Fi and passes the SSID on, and finally posts message 2 carrying the new network to
 * the session's handler. accessNetwork holds the last network seen, and the next change is
 * compared with it.
 */
package app.audio;

import android.content.Context;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import app.netstate.AccessNetworkListener;
import app.netstate.NetworkCallbackMonitor;
import app.netstate.PhoneNetworkMonitor;
import app.netstate.TelephonyNetworkMonitor;
import reference.Logger;

import com.linecorp.andromeda.core.CoreComponent;
import com.linecorp.andromeda.core.EventDispatcher;
import com.linecorp.andromeda.core.session.constant.AccessNetwork;
import com.linecorp.andromeda.jni.AndromedaLoader;

public final class NetworkMonitor implements AccessNetworkListener {
    public final WifiManager wifiManager;
    public WifiManager.WifiLock wifiLock;

    /**
     * Starts as UNDEF, so the first change never counts as a hand-over.
     */
    public AccessNetwork accessNetwork = AccessNetwork.UNDEF;
    /**
     * The field's type is NetworkCallbackMonitor, so the two monitors chosen for newer SDK levels
     * are subclasses of it.
     */
    public final NetworkCallbackMonitor wifiInfoProvider;

    /**
     * Must be set to an EventDispatcher before the first change arrives; the last step of
     * onAccessNetworkChanged casts it and uses its handler.
     */
    public CoreComponent session;

    public NetworkMonitor(Context context) {
        Context appContext = context.getApplicationContext();
        wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        // Android 12 (S) and later get the telephony-based monitor with its callback and executor
        // cleared; Android 11 (R) gets PhoneNetworkMonitor; older releases get the base monitor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TelephonyNetworkMonitor telephonyMonitor = new TelephonyNetworkMonitor(appContext);
            telephonyMonitor.telephonyCallback = null;
            telephonyMonitor.executor = null;
            wifiInfoProvider = telephonyMonitor;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wifiInfoProvider = new PhoneNetworkMonitor(appContext);
        } else {
            wifiInfoProvider = new NetworkCallbackMonitor(appContext);
        }
    }

    public final void onAccessNetworkChanged(AccessNetwork network) {
        Logger.info("e", "onAccessNetworkChanged : " + accessNetwork + " -> " + network);
        // Only a repeated UNDEF or DISCONNECT is dropped; a repeat of a connected network, such as
        // WIFI to WIFI, still runs the full update.
        if ((network == AccessNetwork.UNDEF || network == AccessNetwork.DISCONNECT) && accessNetwork == network) {
            Logger.info("e", "updateNetwork : same disconnected accessNetwork - " + network);
        } else {
            AccessNetwork accessNetwork = this.accessNetwork;
            AccessNetwork newAccessNetwork = AccessNetwork.UNDEF;

            // The engine learns the new network before any hand-over call.
            AndromedaLoader.InstanceHolder.getInstance().engine.setAccessNetwork(network.id);
            // A hand-over needs both the old and the new network to be connected ones: WIFI to
            // WIFI qualifies, while UNDEF to WIFI or WIFI to DISCONNECT does not.
            // this.accessNetwork still holds the old value because it is only updated on the next
            // step; newAccessNetwork is simply UNDEF.
            if (accessNetwork != AccessNetwork.UNDEF && this.accessNetwork != AccessNetwork.DISCONNECT && network != newAccessNetwork && network != AccessNetwork.DISCONNECT) {
                Logger.info("e", "hand-over : ampManHandleLocalIPChanged");
                AndromedaLoader.InstanceHolder.getInstance().engine.handleLocalIpChanged();
            }
            this.accessNetwork = network;

            if (network == AccessNetwork.WIFI) {
                WifiManager.WifiLock wifiLock = this.wifiLock;
                WifiManager wifiManager = this.wifiManager;

                // The lock is created once and kept while Wi-Fi stays current, so repeated WIFI
                // events do not stack locks.
                if (wifiLock == null) {
                    // WIFI_MODE_FULL_HIGH_PERF
                    this.wifiLock = wifiManager.createWifiLock(3, "AndromedaWifiLock");
                    // With reference counting off, the single release in the else branch frees the
                    // lock outright.
                    this.wifiLock.setReferenceCounted(false);
                    this.wifiLock.acquire();
                    Logger.info("e", "wifi-lock acquired");
                }

                String ssid = "";
                // Without connection info, no SSID is sent and nothing is logged about it.
                WifiInfo info = wifiManager != null ? wifiManager.getConnectionInfo() : null;
                if (info != null) {
                    ssid = info.getSSID();
                    if (!TextUtils.isEmpty(ssid)) {
                        // The SSID is percent-encoded before it goes to the engine; the log shows
                        // both the raw and the encoded form.
                        String encodeSsid = Uri.encode(ssid);
                        AndromedaLoader.InstanceHolder.getInstance().engine.setCurrentWiFiSSID(encodeSsid);
                        Logger.info("e", "WiFi SSID is obtained. ssid=" + ssid + " encoded=" + encodeSsid);
                    } else {
                        Logger.info("e", "WiFi SSID is empty");
                    }
                }
            } else {
                // Any network other than WIFI, including DISCONNECT and UNDEF, releases the lock.
                WifiManager.WifiLock wifiLock = this.wifiLock;
                if (wifiLock != null) {
                    wifiLock.release();
                    this.wifiLock = null;
                    Logger.info("e", "wifi-lock released");
                }
            }

            ((EventDispatcher) session).handler.sendMessage(Message.obtain(((EventDispatcher) session).handler, 2, network));
        }
    }
}
