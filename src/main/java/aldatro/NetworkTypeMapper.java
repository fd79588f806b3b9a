/*
 * Maps an Android network type constant to the short name that usage events log.
 */
package aldatro;

import android.net.ConnectivityManager;

/**
 * The name a usage event gives a network type from NetworkUtil.getNetworkType.
 */
public final class NetworkTypeMapper {

    public static String mapName(int networkType) {
        switch (networkType) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            // -1 maps to none; any type not listed above logs as other.
            case -1:
                return "none";
            default:
                return "other";
        }
    }
}
