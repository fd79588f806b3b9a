/*
 * Picks, once at construction, the whole set of bridges the engine uses to reach native code:
 * either stubs that do nothing and return 0 or false, or the JNI-backed classes. All fields are
 * final and are set together in a single branch, so one set never mixes stubs with native
 * bindings. Callers read the public fields directly. Only the constructor flag decides which
 * branch is taken.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import nativeinstance.NativeInstanceFactory;
import nativeinstance.ModuleType;

import com.linecorp.andromeda.core.UniverseFeatureFlags;

public final class NativeImplSet implements ModuleType {

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Properties
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public final NativeInstanceFactory factory;

    public final s_2 audio;

    /**
     * This is the only module typed as EngineJni, so both NoOpEngineJni and EngineJNIImpl must be
     * assignable to it.
     */
    public final EngineJni engine;

    public final s_2 buffer;

    public final s_2 device;

    public final s_2 param;

    /**
     * This field is typed as the flag accessor rather than s_2, so both the stub and the native
     * binding must extend UniverseFeatureFlags.FlagAccessor.
     */
    public final UniverseFeatureFlags.FlagAccessor property;

    public final s_2 session;

    public final s_2 sessionExtension;

    public final s_2 video;

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Constructor
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    // When enabled, every module is replaced by a no-op stub instead of the native bindings.
    public NativeImplSet(boolean enabled) {
        // Each stub is a fresh object, so two sets built with true share no bridge instances.
        if (enabled) {
            this.factory            = new NoOpBridgeFactory();
            this.audio              = new NoOpAudioJni();
            this.engine             = new NoOpEngineJni();
            this.buffer             = new NoOpBufferJni();
            this.device             = new NoOpDeviceJni();
            this.param              = new NoOpParamJni();
            this.property           = new NoOpPropertyJni();
            this.session            = new NoOpSessionJni();
            this.sessionExtension   = new NoOpSessionExtensionJni();
            this.video              = new NoOpVideoJni();
        } else {
            // The factory is new for each set, but every module is read from its class's static
            // INSTANCE field, so sets built with false share those module objects.
            this.factory            = new JniInstanceFactory();
            this.audio              = AudioJNIImpl.INSTANCE;
            this.engine             = EngineJNIImpl.INSTANCE;
            this.buffer             = BufferJNIImpl.INSTANCE;
            this.device             = DeviceJNIImpl.INSTANCE;
            this.param              = ParamJNIImpl.INSTANCE;
            this.property           = PropertyJNIImpl.INSTANCE;
            this.session            = SessionJNIImpl.INSTANCE;
            this.sessionExtension   = SessionExtensionJNIImpl.INSTANCE;
            this.video              = VideoJNIImpl.INSTANCE;
        }
    }

}
