package com.linecorp.andromeda.jni;

/**
 * Used when the native library is not loaded: there is no engine to tell, so each call does
 * nothing.
 */
public final class NoOpEngineJni extends EngineJni {

    @Override
    public final void handlePhoneCall() {
    }

    @Override
    public final void setAccessNetwork(int networkId) {
    }

    @Override
    public final void handleLocalIpChanged() {
    }

    @Override
    public final void setCurrentWiFiSSID(String ssid) {
    }
}
