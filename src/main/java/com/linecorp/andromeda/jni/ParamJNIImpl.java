/*
 * Each override builds one native parameter object and returns the long that the native call gives
 * back. D0 builds it from an int, u from a char, Y0 from no value, and R from the peer, the call
 * parameters and a flag.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.core.session.CallSession;

/**
 * Binds the native parameter objects a session is started with: the call's peer and parameters,
 * and single values.
 */
class ParamJNIImpl extends s_2 {

    public static final ParamJNIImpl INSTANCE = new ParamJNIImpl();

    public ParamJNIImpl() {
        super(0);
    }

    private static native long nIntParamCreate(int value);

    /**
     * The peer and parameter objects cross as plain Object with no type check, and the flag is
     * passed as given.
     */
    private static native long nCallParamCreate(Object peerInfo, Object param, boolean flag);

    private static native long nEmptyParamCreate();

    private static native long nCharParamCreate(char value);

    @Override
    public final long D0(int value) {
        return nIntParamCreate(value);
    }

    @Override
    public final long R(CallSession.PeerInfo peerInfo, CallSession.CallSessionParam param, boolean flag) {
        return nCallParamCreate(peerInfo, param, flag);
    }

    @Override
    public final long Y0() {
        return nEmptyParamCreate();
    }

    @Override
    public final long u(char value) {
        return nCharParamCreate(value);
    }
}
