package com.linecorp.andromeda.jni;

/**
 * The engine-wide calls of the audio receiver and the network monitor: a phone call taking the
 * line, the access network, a changed local IP and the Wi-Fi SSID.
 */
public abstract class EngineJni {

    public abstract void handlePhoneCall();

    public abstract void setAccessNetwork(int networkId);

    public abstract void handleLocalIpChanged();

    public abstract void setCurrentWiFiSSID(String ssid);
}
