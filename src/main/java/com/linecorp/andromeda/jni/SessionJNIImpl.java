/*
 * Binds the session-side native calls. Each private static native method maps to one JNI entry
 * point, and the overrides and public static helpers pass their arguments through, sometimes
 * adding a fixed value. Calls are grouped by native object: audio mixables, audio streams,
 * buffers, media streams, sessions and video streams, each identified by a long pointer that the
 * create calls return and the destroy or release calls take. This class holds no state beyond
 * INSTANCE and adds no locking around the native calls.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.AudioControl;

class SessionJNIImpl extends s_2 {

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Shared instance
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public SessionJNIImpl() {
        super(0);
    }

    /**
     * This is the shared instance NativeImplSet reads when its flag is false; it is built once,
     * during class initialization.
     */
    public static final SessionJNIImpl INSTANCE = new SessionJNIImpl();

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // AudioMixable
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nAudioMixableCreateInstance(Object javaRelay, boolean immediate);

    @Override
    public final long B(Object javaRelay) {
        // The mixable is always created with immediate set to true, and no caller of B can ask for
        // the other mode.
        return nAudioMixableCreateInstance(javaRelay, true);
    }

    private static native void nAudioMixableDestroyInstance(long audioMixablePtr);

    @Override
    public final void C(long audioMixablePtr) {
        nAudioMixableDestroyInstance(audioMixablePtr);
    }

    private static native void nAudioMixableSetMute(long audioMixablePtr, boolean mute);

    @Override
    public final void D(long audioMixablePtr) {
        // This only ever unmutes: mute is fixed at false, and no method of this class passes true
        // to nAudioMixableSetMute.
        nAudioMixableSetMute(audioMixablePtr, false);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // AudioStream
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nAudioStreamCreateInstance();

    /**
     * This is a static helper rather than an override. The pointer it returns is the kind the
     * nAudioStream calls below expect as audioPointer.
     */
    public static long createAudioStream() {
        return nAudioStreamCreateInstance();
    }

    private static native int nAudioStreamGetDefaultFrameMS(long audioPointer, int streamType);

    private static native int nAudioStreamGetRecordingPcmLevel(long audioPointer);

    private static native void nAudioStreamSetAudioDriverType(long audioPointer, int streamType, int type);

    private static native void nAudioStreamSetAudioMode(long audioPointer, int streamType, boolean isVoIP);

    private static native void nAudioStreamSetMute(long audioPointer, int streamType, boolean mute);

    @Override
    public final void F(long audioPointer, int streamType, boolean mute) {
        nAudioStreamSetMute(audioPointer, streamType, mute);
    }

    private static native void nAudioStreamSetRoute(long audioPointer, int streamType, int route);

    @Override
    public final void H(long audioPointer, int streamType, int route) {
        nAudioStreamSetRoute(audioPointer, streamType, route);
    }

    private static native void nAudioStreamSetSampleRate(long audioPointer, int streamType, int sampleRate);

    @Override
    public final void I(long audioPointer, int streamType, int sampleRate) {
        nAudioStreamSetSampleRate(audioPointer, streamType, sampleRate);
    }

    private static native void nAudioStreamEnableStreamPCMEvent(long audioPointer, int streamType,
                                                                boolean enable);

    private static native void nAudioStreamSetVolume(long audioPointer, int streamType, float volume);

    /**
     * The PcmLevel is widened to Object to match the native declaration.
     */
    @Override
    public final void M(long audioPointer, AudioControl.PcmLevel pcmLevel) {
        nAudioStreamUpdatePcmLevel(audioPointer, pcmLevel);
    }

    private static native void nAudioStreamStartBlankAudio(long audioPointer, int streamType);

    @Override
    public final void J(long audioPointer, int streamType) {
        nAudioStreamStartBlankAudio(audioPointer, streamType);
    }

    private static native void nAudioStreamStopBlankAudio(long audioPointer, int streamType);

    private static native boolean nAudioStreamStartMix(long audioPointer, long audioMixablePtr);

    @Override
    public final boolean K(long audioPointer, long audioMixablePtr) {
        // Returns whatever native code reports for starting the mix, while the stub version always
        // returns false.
        return nAudioStreamStartMix(audioPointer, audioMixablePtr);
    }

    private static native void nAudioStreamStopMix(long audioPointer, long audioMixablePtr,
                                                   boolean immediate);

    @Override
    public final void L(long audioPointer, long audioMixablePtr) {
        // Mixing is always stopped with immediate fixed at true; callers of L cannot choose a
        // deferred stop.
        nAudioStreamStopMix(audioPointer, audioMixablePtr, true);
    }

    private static native void nAudioStreamUpdatePcmLevel(long audioPointer, Object pcmLevel);

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Buffer
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native void nBufferDestroyInstance(long bufferPtr);

    @Override
    public final void P(long bufferPtr) {
        // This is the only buffer call here, and it only destroys; no buffer is created in this
        // class.
        nBufferDestroyInstance(bufferPtr);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // MediaStream
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native void nMediaStreamDestroyInstance(long streamPointer);

    /**
     * No override routes to this static helper, so callers reach it by class name.
     */
    public static void destroyMediaStream(long streamPointer) {
        nMediaStreamDestroyInstance(streamPointer);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Session
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nSessionCreateInstance(Object sessionAPI, int platform,
                                          Object observer, long instance1,
                                          Object sender, long instance2);

    /**
     * All six arguments are forwarded unchanged, and the returned long identifies the native
     * session created from them.
     */
    public static long createSession(Object sessionAPI, int platform,
                              Object observer, long instance1,
                              Object sender, long instance2) {
        return nSessionCreateInstance(sessionAPI, platform, observer, instance1, sender, instance2);
    }

    private static native void nSessionDestroyInstance(long instance2);

    public static void destroySession(long instance3) {
        nSessionDestroyInstance(instance3);
    }

    private static native int nSessionInitialize(long sessionPtr, String firstValue, String secondValue,
                                                         String thirdValue, String fourthValue, String fifthValue,
                                                         int firstOption, int secondOption, String lastValue);

    // The fifth string is always passed to native code as null.
    @Override
    public final int a1(long sessionPtr, String firstValue, String secondValue, String thirdValue,
                   String fourthValue, int firstOption, int secondOption, String lastValue) {
        return nSessionInitialize(sessionPtr, firstValue, secondValue, thirdValue, fourthValue, null,
                firstOption, secondOption, lastValue);
    }

    private static native int nSessionPostCommand(long sessionPtr, int cmd, long arg);

    @Override
    public final int b1(long sessionPtr, int cmd, long arg) {
        // The native int is returned unchanged; cmd and arg are not interpreted on the Java side.
        return nSessionPostCommand(sessionPtr, cmd, arg);
    }

    private static native int nSessionQuery(long sessionPtr, int type, long ptr);

    @Override
    public final int c1(long sessionPtr, int type, long ptr) {
        // The query result from native code is returned as is, and ptr is passed through without
        // being read here.
        return nSessionQuery(sessionPtr, type, ptr);
    }

    private static native int nSessionRelease(long sessionPtr);

    @Override
    public final int d1(long sessionPtr) {
        // Unlike the static void destroySession, this is an override and returns the int from
        // nSessionRelease.
        return nSessionRelease(sessionPtr);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // VideoStream
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nVideoStreamCreateInstance(boolean enableHW);

    /**
     * enableHW is fixed at creation here, and v1 changes the HW codec setting on an existing
     * stream.
     */
    public static long createVideoStream(boolean enableHW) {
        return nVideoStreamCreateInstance(enableHW);
    }

    private static native boolean nVideoStreamAbleToSendVideoFrame(long ptr, int type);

    @Override
    public final boolean u1(long ptr) {
        // Only the stream pointer is passed, so this asks about the local frame and never about a
        // remote or per-user one.
        return nVideoStreamHasLocalFrame(ptr);
    }

    private static native void nVideoStreamSetHWCodecEnable(long ptr, boolean enable);

    @Override
    public final void v1(long ptr, boolean enable) {
        nVideoStreamSetHWCodecEnable(ptr, enable);
    }

    private static native boolean nVideoStreamDisableHighQualityMyVideo(long ptr);

    private static native boolean nVideoStreamEnableHighQualityMyVideo(long ptr);

    private static native boolean nVideoStreamDisableHighQualityUserVideo(long ptr);

    private static native boolean nVideoStreamEnableHighQualityUserVideo(long ptr, String user);

    private static native Object nVideoStreamGetRemoteFrame(long ptr);

    private static native Object nVideoStreamGetUserFrame(long ptr, String user);

    private static native boolean nVideoStreamHasLocalFrame(long ptr);

    private static native boolean nVideoStreamHasRemoteFrame(long ptr);

    private static native boolean nVideoStreamHasRemoteUserFrame(long ptr, String user);

    private static native void nVideoStreamClearRemoteUserFrame(long ptr, String user);

    @Override
    public final void t1(long ptr, String user) {
        // user is passed through as given, null included.
        nVideoStreamClearRemoteUserFrame(ptr, user);
    }

    private static native void nVideoStreamUpdateLocalStreamInfo(long ptr, Object info);

    private static native void nVideoStreamUpdateRemoteStreamInfo(long ptr, Object info);

    private static native void nVideoStreamUpdateUserStreamInfo(long ptr, String user, Object info);

}
