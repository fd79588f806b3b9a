/*
 * Video bridge stub for the blur filter, frame listener, render manager and video manager calls
 * that VideoJNIImpl binds natively. Every method body is empty. Incoming frames, whether in byte
 * arrays or ByteBuffers, are dropped without being read. Settings such as rotation, fps, stream
 * links and render engines are not stored anywhere.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import java.nio.ByteBuffer;

public final class NoOpVideoJni extends s_2 {

    public NoOpVideoJni() {
        super(0);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // BlurFilter
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void N(long ptr, int level) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // FrameListener
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void k0(long ptr) { }

    /**
     * The buffer, size and dimensions are never checked, so a null or short array is accepted
     * without error.
     */
    @Override
    public final void l0(long ptr, byte[] buffer, int size, int width, int height, int stride, int pixelFormat, int pixelSubType, boolean isHorizontalFlip, int frameTime) { }

    /**
     * The ByteBuffer is never read, so its position and limit stay as the caller left them.
     */
    @Override
    public final void m0(long ptr, ByteBuffer buffer, int size, int width, int height, int stride, int pixelFormat, int pixelSubType, boolean isHorizontalFlip, int frameTime) { }

    @Override
    public final void n0(long ptr) { }

    @Override
    public final void o0(long ptr, int deviceRotation) { }

    @Override
    public final void p0(long ptr, int direction) { }

    @Override
    public final void q0(long ptr, int fps) { }

    @Override
    public final void r0(long ptr, int streamType) { }

    @Override
    public final void s0(long ptr, long videoStream) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // RenderManager
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void R0(long ptr, long renderEngine) { }

    @Override
    public final void S0(long ptr, long renderEngine, String userId) { }

    @Override
    public final void T0(long ptr, long videoStream) { }

    @Override
    public final void U0(long ptr, long renderEngine) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // VideoManager
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void r1() { }

}
