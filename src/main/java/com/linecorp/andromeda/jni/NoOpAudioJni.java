/*
 * Audio bridge stub selected when NativeImplSet is built with true: every override ignores its
 * arguments, the void calls do nothing and E reports 0.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.audio.AudioAttributes;

public final class NoOpAudioJni extends s_2 {

    public NoOpAudioJni() {
        super(0);
    }

    @Override
    public final void A(long audioPointer, boolean enable) { }

    @Override
    public final int E() {
        return 0;
    }

    @Override
    public final void v(long audioPointer) { }

    @Override
    public final void w(long audioPointer) { }

    @Override
    public final void x(long audioPointer, long streamPointer, AudioAttributes attributes) { }

}
