/*
 * Buffer bridge stub selected by NativeImplSet when its flag is true. Each of its eight overrides
 * takes a CallSessionBase and returns 0 without reading it, so callers get 0 wherever the native
 * binding would return a long.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import andromeda.call.session.CallSessionBase;

public final class NoOpBufferJni extends s_2 {

    public NoOpBufferJni() {
        super(0);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Buffer
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final long N0(CallSessionBase session) {
        // The session is never read, so even a null session yields 0.
        return 0;
    }

    @Override
    public final long O(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long Q(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long S(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long Z0(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long f1(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long s1(CallSessionBase session) {
        return 0;
    }

    @Override
    public final long z0(CallSessionBase session) {
        return 0;
    }

}
