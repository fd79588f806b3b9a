/*
 * This is the native counterpart of NoOpEngineJni: it has the same four EngineJni calls, and each
 * forwards its argument unchanged to a private static native method.
 */
package com.linecorp.andromeda.jni;

/**
 * Binds the engine-wide calls to native code.
 */
final class EngineJNIImpl extends EngineJni {

    /**
     * There is one shared object, and because the class is package-private, outside code reaches
     * it only as an EngineJni.
     */
    public static final EngineJNIImpl INSTANCE = new EngineJNIImpl();

    private static native void nHandlePhoneCall();

    private static native void nSetAccessNetwork(int networkId);

    private static native void nHandleLocalIpChanged();

    private static native void nSetCurrentWiFiSSID(String ssid);

    @Override
    public final void handlePhoneCall() {
        nHandlePhoneCall();
    }

    @Override
    public final void setAccessNetwork(int networkId) {
        nSetAccessNetwork(networkId);
    }

    @Override
    public final void handleLocalIpChanged() {
        nHandleLocalIpChanged();
    }

    @Override
    public final void setCurrentWiFiSSID(String ssid) {
        nSetCurrentWiFiSSID(ssid);
    }
}
