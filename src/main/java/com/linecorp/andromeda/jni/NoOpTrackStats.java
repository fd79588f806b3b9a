/*
 * Stub subclass of p_2 whose eight overrides each take a BufferData, ignore it and return 0;
 * JniModules uses it as bufferJni when built with noOp.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.p_2;

import buffer.BufferData;

public final class NoOpTrackStats extends p_2 {
    public NoOpTrackStats() {
        super(0);
    }

    /**
     * No method reads or changes the given buffer, so a caller gets 0 and its data stays as it
     * was.
     */
    @Override
    public final long t0(BufferData data) {
        return 0;
    }

    @Override
    public final long N(BufferData data) {
        return 0;
    }

    @Override
    public final long J(BufferData data) {
        return 0;
    }

    @Override
    public final long L(BufferData data) {
        return 0;
    }

    @Override
    public final long S0(BufferData data) {
        return 0;
    }

    @Override
    public final long X0(BufferData data) {
        return 0;
    }

    @Override
    public final long i1(BufferData data) {
        return 0;
    }

    @Override
    public final long I0(BufferData data) {
        return 0;
    }
}
