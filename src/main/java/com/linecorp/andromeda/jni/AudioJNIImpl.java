/*
 * Every Java method here passes its arguments unchanged to one private static native method and
 * returns what that method returns. createAudioInstance and destroyAudioInstance are static and
 * produce or take a long value, and the instance overrides take a long of that kind as
 * audioPointer.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.audio.AudioAttributes;

/**
 * Binds the audio device calls to native code: the instance an AudioSessionWorker owns, opened on a
 * stream with its attributes, closed, and its microphone muted.
 */
class AudioJNIImpl extends s_2 {

    /**
     * This is the one shared object for reaching the overrides; the static create and destroy
     * methods need no instance.
     */
    public static final AudioJNIImpl INSTANCE = new AudioJNIImpl();

    public AudioJNIImpl() {
        super(0);
    }

    private static native long nAudioCreateInstance();

    public static long createAudioInstance() {
        return nAudioCreateInstance();
    }

    private static native void nAudioDestroyInstance(long audioPointer);

    /**
     * Pass only a value that createAudioInstance returned; the Java side keeps no record of which
     * values are live.
     */
    public static void destroyAudioInstance(long audioPointer) {
        nAudioDestroyInstance(audioPointer);
    }

    private static native void nAudioClose(long audioPointer);

    @Override
    public final void v(long audioPointer) {
        nAudioClose(audioPointer);
    }

    private static native void nAudioInit(long audioPointer);

    @Override
    public final void w(long audioPointer) {
        nAudioInit(audioPointer);
    }

    private static native void nAudioOpen(long audioPointer, long streamPointer, AudioAttributes attributes);

    @Override
    public final void x(long audioPointer, long streamPointer, AudioAttributes attributes) {
        nAudioOpen(audioPointer, streamPointer, attributes);
    }

    private static native void nAudioSetMicMute(long audioPointer, boolean enable);

    @Override
    public final void A(long audioPointer, boolean enable) {
        // enable goes across as given, and the native side decides what true means.
        nAudioSetMicMute(audioPointer, enable);
    }

    private static native int nAudioGetSessionId();

    @Override
    public final int E() {
        // Unlike the other calls, this one takes no audioPointer, so its answer cannot depend on a
        // particular instance.
        return nAudioGetSessionId();
    }
}
