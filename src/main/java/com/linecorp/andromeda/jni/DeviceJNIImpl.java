/*
 * Two setters send an int or a String to native code, and four getters return native booleans and
 * ints. Nothing is cached, so each read crosses into native code again.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

/**
 * Binds the device information the engine keeps natively: the values the app sets and the
 * capabilities it reads back.
 */
class DeviceJNIImpl extends s_2 {

    public static final DeviceJNIImpl INSTANCE = new DeviceJNIImpl();

    public DeviceJNIImpl() {
        super(0);
    }

    private static native void nDeviceSetInt(int value);

    private static native void nDeviceSetString(String value);

    private static native boolean nDeviceHasFpUnit();

    private static native boolean nDeviceIsNeonSupported();

    private static native int nDeviceGetFirstValue();

    private static native int nDeviceGetSecondValue();

    /**
     * B0 and C0 write values; f0, g0, i0 and w0 read them back, with f0 giving the
     * floating-point-unit flag and g0 NEON support.
     */
    @Override
    public final void B0(int value) {
        nDeviceSetInt(value);
    }

    @Override
    public final void C0(String value) {
        nDeviceSetString(value);
    }

    @Override
    public final boolean f0() {
        return nDeviceHasFpUnit();
    }

    @Override
    public final boolean g0() {
        return nDeviceIsNeonSupported();
    }

    @Override
    public final int i0() {
        return nDeviceGetFirstValue();
    }

    @Override
    public final int w0() {
        return nDeviceGetSecondValue();
    }
}
