/*
 * Stub subclass of p_2 whose four overrides ignore their arguments, including peer info and
 * session parameters, and return 0; JniModules uses it as paramJni when built with noOp.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.p_2;

import com.linecorp.andromeda.core.session.CallSession;

public final class NoOpPeerCallSession extends p_2 {
    public NoOpPeerCallSession() {
        super(0);
    }

    @Override
    public final long k(char c) {
        return 0;
    }

    @Override
    public final long R0() {
        return 0;
    }

    @Override
    public final long M(CallSession.PeerInfo peerInfo, CallSession.CallSessionParam callSessionParam, boolean b) {
        return 0;
    }

    @Override
    public final long y0(int i) {
        return 0;
    }
}
