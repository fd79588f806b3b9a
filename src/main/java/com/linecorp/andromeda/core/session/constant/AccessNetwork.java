/*
 * Classifies the access network a session uses. Each constant carries an int id, and
 * fromNetworkType turns a TelephonyManager network-type code into one of these values.
 */
package com.linecorp.andromeda.core.session.constant;

import android.telephony.TelephonyManager;

import androidx.annotation.Keep;

public enum AccessNetwork {
    UNDEF(0),
    DISCONNECT(1),
    ETHERNET(2),
    WIFI(3),
    DATA2G(4),
    DATA3G(5),
    DATA4G(6),
    DATA5G(7),
    ;

    @Keep
    public final int id;

    AccessNetwork(int id) {
        this.id = id;
    }

    /**
     * These network-type codes are compared against the input alongside TelephonyManager's own
     * constants.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_LTE_CA = 19;
    private static final int NETWORK_TYPE_NR = 20;

    /**
     * Groups cellular codes by generation, and IWLAN maps to WIFI. Any code not listed falls to
     * the default DATA3G, for example NETWORK_TYPE_UMTS or an unknown value. This method never
     * returns UNDEF, DISCONNECT or ETHERNET.
     */
    public static AccessNetwork fromNetworkType(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return DATA2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return DATA4G;
            case NETWORK_TYPE_LTE_CA:
                return DATA4G;
            case NETWORK_TYPE_NR:
                return DATA5G;
            case NETWORK_TYPE_IWLAN:
                return WIFI;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return DATA2G;
            default:
                return DATA3G;
        }
    }
}
