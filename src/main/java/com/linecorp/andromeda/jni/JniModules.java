/*
 * Holds one object per native module area (audio, property, video, device, buffer, param, session
 * and session extension) plus an instance factory, all picked once in the constructor and exposed
 * as final fields. The noOp flag decides the whole set together: either new stub objects or the
 * shared INSTANCE singletons of the JNI implementation classes, so callers never get a mix of the
 * two.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.p_2;

import com.linecorp.andromeda.core.CoreProperties;

import natives.JniProvider;
import natives.PickerState;

public final class JniModules implements JniProvider {
    public final p_2 audioJni;
    public final CoreProperties.Accessor propertyJni;
    public final p_2 videoJni;
    public final PickerState instanceFactory;
    public final p_2 deviceJni;
    public final p_2 bufferJni;
    public final p_2 paramJni;
    public final p_2 sessionJni;
    public final p_2 sessionExtensionJni;

    // With noOp set, every module is a stub that never calls into native code.
    public JniModules(boolean noOp) {
        super();
        if (noOp) {
            this.instanceFactory = new NoOpInstanceFactory();
            this.propertyJni = new NoOpPropertyJni();
            this.videoJni = new NoOpVideoJni();
            this.sessionJni = new NoOpSessionJni();
            this.bufferJni = new NoOpTrackStats();
            this.paramJni = new NoOpPeerCallSession();
            this.audioJni = new NoOpAudioJni();
            this.deviceJni = new NoOpDeviceJni();
            this.sessionExtensionJni = new NoOpSessionExtensionJni();
        }
        else {
            // Here every module field takes a shared INSTANCE singleton, so all JniModules built
            // this way point to the same module objects; only the instance factory is created
            // fresh for each construction.
            this.instanceFactory = new FocusTransactionResult();
            this.propertyJni = PropertyJNIImpl.INSTANCE;
            this.videoJni = VideoJNIImpl.INSTANCE;
            this.sessionJni = SessionJNIImpl.INSTANCE;
            this.bufferJni = BufferJNIImpl.INSTANCE;
            this.paramJni = ParamJNIImpl.INSTANCE;
            this.audioJni = AudioJNIImpl.INSTANCE;
            this.deviceJni = DeviceJNIImpl.INSTANCE;
            this.sessionExtensionJni = SessionExtensionJNIImpl.INSTANCE;
        }
    }
}
