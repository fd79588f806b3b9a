/*
 * Session bridge stub with one override for each override in SessionJNIImpl, grouped the same way
 * by native area. None of its methods reaches native code. B returns a 0 pointer, a1 to d1 return
 * 0, K and u1 return false, and every void call is empty. Pointers passed in, including 0, are
 * never dereferenced, so calls in any order are accepted.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.AudioControl;

public final class NoOpSessionJni extends s_2 {

    public NoOpSessionJni() {
        super(0);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // AudioMixable
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final long B(Object javaRelay) {
        // Returns 0 where SessionJNIImpl would return the pointer that native code creates from
        // javaRelay.
        return 0;
    }

    @Override
    public final void C(long audioMixablePtr) { }

    @Override
    public final void D(long audioMixablePtr) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // AudioStream
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void F(long audioPointer, int streamType, boolean mute) { }

    @Override
    public final void H(long audioPointer, int streamType, int route) { }

    @Override
    public final void I(long audioPointer, int streamType, int sampleRate) { }

    @Override
    public final void J(long audioPointer, int streamType) { }

    @Override
    public final boolean K(long audioPointer, long audioMixablePtr) {
        // Reports that mixing did not start. The native version returns the result of
        // nAudioStreamStartMix.
        return false;
    }

    @Override
    public final void L(long audioPointer, long audioMixablePtr) { }

    @Override
    public final void M(long audioPointer, AudioControl.PcmLevel pcmLevel) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Buffer
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void P(long bufferPtr) { }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Session
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final int a1(long sessionPtr, String firstValue, String secondValue, String thirdValue, String fourthValue, int firstOption, int secondOption, String lastValue) {
        // Returns 0 for any arguments, including null strings. The native version forwards them to
        // nSessionInitialize.
        return 0;
    }

    @Override
    public final int b1(long sessionPtr, int cmd, long arg) {
        return 0;
    }

    @Override
    public final int c1(long sessionPtr, int type, long ptr) {
        return 0;
    }

    @Override
    public final int d1(long sessionPtr) {
        // Returns 0 without releasing anything, where the native version returns the int from
        // nSessionRelease.
        return 0;
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // VideoStream
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public final void t1(long ptr, String user) { }

    @Override
    public final boolean u1(long ptr) {
        // Always false, where the native version reports the result of nVideoStreamHasLocalFrame.
        return false;
    }

    @Override
    public final void v1(long ptr, boolean enable) { }

}
