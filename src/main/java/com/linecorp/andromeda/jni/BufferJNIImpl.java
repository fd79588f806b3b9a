/*
 * Eight overrides each pass the session to their own native create call and return the long that
 * call gives back. No state is kept on the Java side, so every call makes a new native buffer.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import andromeda.call.session.CallSessionBase;

/**
 * Binds the call's query buffers to native code: each call allocates the native buffer a query of
 * one kind fills, for the session object that reads it.
 */
class BufferJNIImpl extends s_2 {

    public static final BufferJNIImpl INSTANCE = new BufferJNIImpl();

    public BufferJNIImpl() {
        super(0);
    }

    /**
     * The natives take Object, so the session is not type-checked at the native boundary; the
     * overrides narrow the argument to CallSessionBase.
     */
    private static native long nBoolBufferCreate(Object buffer);

    private static native long nCallCapabilityBufferCreate(Object buffer);

    private static native long nCallStateBufferCreate(Object buffer);

    private static native long nIntBufferCreate(Object buffer);

    private static native long nQualityBufferCreate(Object buffer);

    private static native long nServiceUserInfoBufferCreate(Object buffer);

    private static native long nStringBufferCreate(Object buffer);

    private static native long nVideoSendStateBufferCreate(Object buffer);

    /**
     * The overrides map to buffer kinds as follows: N0 bool, O call capability, Q call state, S
     * int, Z0 quality, f1 service user info, s1 string and z0 video send state. Swapping two
     * bodies would give a query a buffer of the wrong kind.
     */
    @Override
    public final long N0(CallSessionBase session) {
        return nBoolBufferCreate(session);
    }

    @Override
    public final long O(CallSessionBase session) {
        return nCallCapabilityBufferCreate(session);
    }

    @Override
    public final long Q(CallSessionBase session) {
        return nCallStateBufferCreate(session);
    }

    @Override
    public final long S(CallSessionBase session) {
        return nIntBufferCreate(session);
    }

    @Override
    public final long Z0(CallSessionBase session) {
        return nQualityBufferCreate(session);
    }

    @Override
    public final long f1(CallSessionBase session) {
        return nServiceUserInfoBufferCreate(session);
    }

    @Override
    public final long s1(CallSessionBase session) {
        return nStringBufferCreate(session);
    }

    @Override
    public final long z0(CallSessionBase session) {
        return nVideoSendStateBufferCreate(session);
    }
}
