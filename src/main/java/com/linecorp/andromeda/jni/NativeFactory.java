/*
 * Bundles the engine objects the rest of the library calls into: video, session, session
 * extension, buffer queries, audio device, device, native instance creation, call parameters and a
 * feature check. The constructor picks one of two sets, once. With isStub false, each slot points
 * at a JNI singleton and instance creation goes through a new JniProviderRegistry. With isStub
 * true, each slot gets an anonymous implementation whose methods do nothing and return 0 or false.
 * AndromedaEngine.Holder hands out the stub set when its library lookup returns null, so callers
 * can keep calling the same interfaces without native code.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.audio.AudioAttributes;
import com.linecorp.andromeda.audio.AudioDeviceBridge;
import com.linecorp.andromeda.core.CorePreferences;
import com.linecorp.andromeda.core.session.SessionNativeApi;
import com.linecorp.andromeda.core.session.SessionNativeCallbacks;
import com.linecorp.andromeda.core.session.query.buffer.BufferQuery;
import com.linecorp.andromeda.video.NativeVideoCallbacks;

import call.NativeCallOps;
import device.DeviceEngine;
import normerix.NativeEngines;
import normerix.NativeInstanceFactory;
import normerix.NativeType;

public final class NativeFactory implements NativeEngines {
    private final NativeVideoCallbacks videoEngine;
    private final SessionNativeApi sessionEngine;
    private final SessionNativeCallbacks sessionExtension;
    private final BufferQuery bufferEngine;
    private final AudioDeviceBridge audioEngine;
    private final DeviceEngine deviceEngine;
    /**
     * This is the only slot that is not a shared singleton in the real set, because each non-stub
     * factory builds its own registry.
     */
    private final NativeInstanceFactory platformEngine;
    private final NativeCallOps paramEngine;
    private final CorePreferences.FeatureCheck propertyEngine;

    /**
     * isStub chooses the implementation of every slot, and the final fields keep that choice
     * fixed. The constructor is package-private, and AndromedaEngine builds one factory of each
     * kind: the real one in its constructor and the stub in Holder's fallback.
     */
    NativeFactory(boolean isStub) {
        if (isStub) {
            // Returns zero for every create and frees nothing on delete, so every native instance
            // requested through the stub gets the zero pointer.
            platformEngine = new NativeInstanceFactory() {
                @Override
                protected long nativeCreate(Class<? extends NativeType> cls, Object... args) {
                    return 0;
                }

                @Override
                protected void nativeDelete(Class<? extends NativeType> cls, long normeRix) {
                }
            };
            // Every video call is a no-op. Frames passed to submitFrame or submitFrameBuffer are
            // dropped without being read, whatever their size, format or flip mode.
            videoEngine = new NativeVideoCallbacks() {
                @Override
                protected void setBitrate(long instancePtr, int bitrate) {

                }

                @Override
                protected void setMuted(long instancePtr, boolean muted) {

                }

                @Override
                protected void submitFrame(long instancePtr, byte[] frame, int width, int height, int bytesPerRow, int rotation, int format, int flags, boolean isGpuUpload, int flipMode) {

                }

                @Override
                protected void submitFrameBuffer(long instancePtr, Object buffer, int width, int height, int bytesPerRow, int rotation, int format, int flags, boolean isGpuUpload, int flipMode) {

                }

                @Override
                protected void release(long instancePtr) {

                }

                @Override
                protected void setRotation(long instancePtr, int flags) {

                }

                @Override
                protected void setMirror(long instancePtr, int operation) {

                }

                @Override
                protected void setFrameRate(long instancePtr, int userId) {

                }

                @Override
                protected void setDisplayMode(long instancePtr, int streamId) {

                }

                @Override
                protected void setSource(long instancePtr, long render) {

                }

                @Override
                protected void setSink(long instancePtr, long targetId) {

                }

                @Override
                protected void setCodec(long instancePtr, long target, String codecPair) {

                }

                @Override
                protected void start(long instancePtr, long flags) {

                }

                @Override
                protected void stop(long instancePtr, long callbackId) {

                }

                // setEnabled is the only video call here without an instance pointer, and in the
                // stub it also does nothing.
                @Override
                protected void setEnabled(boolean status) {

                }
            };
            // In the stub session API, the create and query calls return 0, while startAudioMix
            // and hasLocalFrame return false. Setters, destroy calls and the blank-audio calls are
            // ignored.
            sessionEngine = new SessionNativeApi() {
                @Override
                protected long createAudioMixable(Object listener, boolean resizeEnabled) {
                    return 0;
                }

                @Override
                protected void destroyAudioMixable(long nativePtr) {

                }

                @Override
                protected void setAudioMixableMuted(long nativePtr, boolean status) {

                }


                @Override
                protected void setAudioStreamMuted(long nativePtr, int action, boolean muted) {

                }

                @Override
                protected void setAudioStreamRoute(long nativePtr, int action, int routerId) {

                }

                @Override
                protected void setAudioStreamSampleRate(long nativePtr, int action, int sampleRate) {

                }

                @Override
                protected void startBlankAudio(long nativePtr, int status) {

                }

                @Override
                protected boolean startAudioMix(long nativePtr, long capacity) {
                    return false;
                }

                @Override
                protected void stopBlankAudio(long nativePtr, int mode) {

                }

                @Override
                protected void stopAudioMix(long nativePtr, long capacity, boolean resizeEnabled) {

                }

                @Override
                protected void updateAudioPcmLevel(long nativePtr, Object audioData) {

                }

                @Override
                protected void destroyBuffer(long instancePtr) {

                }

                // Returns 0 whatever target, keys, ids, media type or credential is passed in, so
                // nothing about the session is checked or stored.
                @Override
                protected int initializeSession(long nativePtr, String target, String appKey, String roomId, String instanceId, int mediaType, int serviceType, String credential) {
                    return 0;
                }

                @Override
                protected int postSessionCommand(long nativePtr, int type, long additionalParam) {
                    return 0;
                }

                @Override
                protected int querySession(long nativePtr, int streamId, long result) {
                    return 0;
                }

                // Releasing also returns 0 without touching the pointer, the same as every other
                // int-returning session call in the stub.
                @Override
                protected int releaseSession(long instancePtr) {
                    return 0;
                }

                @Override
                protected void clearRemoteUserFrame(long nativePtr, String instanceId) {

                }

                @Override
                protected boolean hasLocalFrame(long nativePtr) {
                    return false;
                }

                @Override
                protected void setHwCodecEnabled(long streamPtr, boolean status) {

                }
            };
            // Every buffer property reads as 0. For example, a loop over queryIndexed from 0 up to
            // queryCount runs no iterations, because the count is 0.
            bufferEngine = new BufferQuery() {
                @Override
                protected long queryCapacity(Object engine) {
                    return 0;
                }

                @Override
                protected long queryLength(Object engine) {
                    return 0;
                }

                @Override
                protected long queryOffset(Object engine) {
                    return 0;
                }

                @Override
                protected long queryFlags(Object engine) {
                    return 0;
                }

                @Override
                protected long queryStatus(Object engine) {
                    return 0;
                }

                @Override
                protected long queryTimestamp(Object engine) {
                    return 0;
                }

                @Override
                protected long queryIndexed(Object engine, int slotId) {
                    return 0;
                }

                @Override
                protected long queryCount(Object engine) {
                    return 0;
                }
            };
            // Each call returns 0 without acting. startCall ignores its command, its controller
            // and the video flag.
            paramEngine = new NativeCallOps() {
                @Override
                protected long sendDtmf(char engine) {
                    return 0;
                }

                @Override
                protected long startCall(Object command, Object controller, boolean video) {
                    return 0;
                }

                @Override
                protected long setIntParam(int streamId) {
                    return 0;
                }

                @Override
                protected long setStringParam(String status) {
                    return 0;
                }
            };
            // lookupId returns 0 for any tag, and the open, mute, enable and release calls are
            // ignored, including the AudioAttributes passed to onOpen.
            audioEngine = new AudioDeviceBridge() {
                @Override
                protected void onRelease(long streamPtr) {

                }

                @Override
                protected void onMute(long sinkPtr, boolean flags) {

                }

                @Override
                protected void onOpen(long streamPtr, long buffer, AudioAttributes config) {

                }

                @Override
                protected void onEnable(long sourcePtr, boolean muted) {

                }

                @Override
                protected int lookupId(String tag) {
                    return 0;
                }
            };
            // Reports an engine that is not initialized and not enabled, with zero devices;
            // selectDevice and setDeviceName are ignored.
            deviceEngine = new DeviceEngine() {
                @Override
                protected boolean isInitialized() {
                    return false;
                }

                @Override
                protected boolean isEnabled() {
                    return false;
                }

                @Override
                protected int queryDevice(int nativePtr) {
                    return 0;
                }

                @Override
                protected int getDeviceCount() {
                    return 0;
                }

                @Override
                protected void selectDevice(int targetId) {

                }

                @Override
                protected void setDeviceName(String instanceId) {

                }
            };
            // The stub reports the checked feature as unsupported.
            propertyEngine = new CorePreferences.FeatureCheck() {
                @Override
                protected boolean isSupported() {
                    return false;
                }
            };
            // Every boolean check answers false and onOption does nothing, so a stub extension
            // reports itself as neither valid nor active, and events, string options and commands
            // all return false.
            sessionExtension = new SessionNativeCallbacks() {
                @Override
                protected boolean onEvent(long handle, int version) {
                    return false;
                }

                @Override
                protected boolean isValid(long nativePtr) {
                    return false;
                }

                @Override
                protected void onOption(long streamPtr, int streamId) {

                }

                @Override
                protected boolean onStringOption(long session, String statsJson) {
                    return false;
                }

                @Override
                protected boolean isActive(long streamPtr) {
                    return false;
                }

                @Override
                protected boolean onCommand(long instancePtr, int command) {
                    return false;
                }
            };
        } else {
            // Real set: each slot is the shared JNI singleton for its area, so every non-stub
            // factory holds the same objects.
            videoEngine = VideoJNIImpl.INSTANCE;
            sessionEngine = SessionJNIImpl.INSTANCE;
            sessionExtension = SessionExtensionJNIImpl.INSTANCE;
            bufferEngine = BufferJNIImpl.INSTANCE;
            audioEngine = AudioJNIImpl.INSTANCE;
            deviceEngine = DeviceJNIImpl.INSTANCE;
            // A fresh registry for each factory. It creates and frees instances through the
            // VideoJNIImpl, SessionJNIImpl, AudioJNIImpl and SessionExtensionJNIImpl singletons
            // that this branch also assigns.
            platformEngine = new JniProviderRegistry();
            paramEngine = ParamJNIImpl.INSTANCE;
            propertyEngine = PropertyJNIImpl.INSTANCE;
        }
    }

    /**
     * The getters only read final fields set in the constructor, so repeated calls return the same
     * object and callers need not know which set was chosen.
     */
    public NativeVideoCallbacks getVideoEngine() {
        return videoEngine;
    }

    public SessionNativeApi getSessionEngine() {
        return sessionEngine;
    }

    public SessionNativeCallbacks getSessionExtension() {
        return sessionExtension;
    }

    public BufferQuery getBufferEngine() {
        return bufferEngine;
    }

    public AudioDeviceBridge getAudioEngine() {
        return audioEngine;
    }

    public DeviceEngine getDeviceEngine() {
        return deviceEngine;
    }

    public NativeInstanceFactory getPlatformEngine() {
        return platformEngine;
    }

    public NativeCallOps getParamEngine() {
        return paramEngine;
    }

    public CorePreferences.FeatureCheck getPropertyEngine() {
        return propertyEngine;
    }
}
