/*
 * Param bridge stub: all four overrides ignore their arguments, including the peer info and
 * session param, and return 0 as the long result in place of a native value.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.core.session.CallSession;

public final class NoOpParamJni extends s_2 {

    public NoOpParamJni() {
        super(0);
    }

    @Override
    public final long D0(int value) {
        return 0;
    }

    @Override
    public final long R(CallSession.PeerInfo peerInfo, CallSession.CallSessionParam param, boolean flag) {
        return 0;
    }

    @Override
    public final long Y0() {
        return 0;
    }

    @Override
    public final long u(char value) {
        return 0;
    }

}
