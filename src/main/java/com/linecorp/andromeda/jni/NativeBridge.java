/*
 * Gathers eight objects that other code uses to reach native code, and chooses between JNI
 * singletons and inline stubs once, in the constructor. With useStubs true, every stub method is
 * empty or returns 0, 0L or false, so callers get zero handles, zero results and negative feature
 * checks without entering native code. With useStubs false, the fields are filled from the JNIImpl
 * singletons plus a ClassMappedJniDelegate. All fields are final, so each getter returns the same
 * object for the bridge's lifetime.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.audio.AudioAttributes;
import com.linecorp.andromeda.audio.AudioBackend;
import com.linecorp.andromeda.core.CoreSettings;
import com.linecorp.andromeda.core.monitor.EncoderControl;
import com.linecorp.andromeda.core.session.query.buffer.BufferAccessor;
import com.linecorp.andromeda.core.session.call.param.ParamJni;
import com.linecorp.andromeda.g.nativeinstance.LibraryTarget;
import com.linecorp.andromeda.g.nativeinstance.NativeInstanceFactory;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;
import com.linecorp.andromeda.video.VideoNativeBridge;

/**
 * Holds the native bridge instances: the JNI-backed ones, or no-op stubs
 * when {@code useStubs} is set.
 */
public final class NativeBridge implements LibraryTarget {

    private final NativeInstanceFactory audioJni;
    private final AudioBackend getPropertyJni;
    private final BufferAccessor callDelegate;
    private final VideoNativeBridge bufferJni;
    private final EncoderControl getSessionJni;
    private final com.linecorp.andromeda.core.session.NativeBridge deviceJni;
    private final CoreSettings.FeatureSupport getVideoJni;
    private final ParamJni getParamJni;

    /**
     * NativeBridgeHolder constructs its registered instance with false and its fallback instance
     * with true.
     */
    NativeBridge(boolean useStubs) {
        if (useStubs) {
            // Stub factory: create yields handle 0L regardless of type or arguments, and delete
            // does nothing.
            audioJni = new NativeInstanceFactory() {
                @Override
                protected void nativeDelete(Class<? extends NativeObject> type, long handle) {
                }

                @Override
                protected long nativeCreate(Class<? extends NativeObject> type, Object... args) {
                    return 0L;
                }
            };
            // Stub audio backend: getDeviceType answers 0 for any name, and the device, speaker,
            // mute and attribute calls are ignored.
            getPropertyJni = new AudioBackend() {
                @Override
                protected int getDeviceType(String name) {
                    return 0;
                }

                @Override
                protected void setSpeakerOn(long handle, boolean on) {
                }

                @Override
                protected void setAttributes(long handle, long streamHandle, AudioAttributes attributes) {
                }

                @Override
                protected void setMicMute(long handle, boolean muted) {
                }

                @Override
                protected void startDevice(long handle) {
                }
            };
            // Stub buffer accessor: each wrap method returns 0L for any buffer or offset, so every
            // wrapped buffer gets the same zero handle.
            callDelegate = new BufferAccessor() {
                @Override
                protected long wrapDoubleArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapBufferWithOffset(Object buffer, int offset) {
                    return 0L;
                }

                @Override
                protected long wrapFloatArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapLongArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapIntArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapShortArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapByteArray(Object buffer) {
                    return 0L;
                }

                @Override
                protected long wrapByteBuffer(Object buffer) {
                    return 0L;
                }
            };
            // Stub video bridge: every method is void and empty, so frames handed to
            // deliverRawFrame or deliverTextureFrame are dropped, and renderer or output wiring
            // has no effect.
            bufferJni = new VideoNativeBridge() {
                @Override
                protected void setLevel(long handle, int level) {
                }

                @Override
                protected void setEnabled(long handle, boolean enabled) {
                }

                @Override
                protected void deliverRawFrame(long handle, byte[] data, int width, int height, int format, int rotation, int flipMode, int scaleType, boolean mirrored, int timestamp) {
                }

                @Override
                protected void deliverTextureFrame(long handle, Object frame, int width, int height, int format, int rotation, int flipMode, int scaleType, boolean mirrored, int timestamp) {
                }

                @Override
                protected void clearFrame(long handle) {
                }

                @Override
                protected void setRotation(long handle, int rotation) {
                }

                @Override
                protected void setFlipMode(long handle, int flipMode) {
                }

                @Override
                protected void setScaleType(long handle, int scaleType) {
                }

                @Override
                protected void setRotationOption(long handle, int rotationOption) {
                }

                @Override
                protected void addRenderer(long routerHandle, long rendererHandle) {
                }

                @Override
                protected void removeRenderer(long routerHandle, long rendererHandle) {
                }

                @Override
                protected void addRendererForId(long routerHandle, long rendererHandle, String id) {
                }

                @Override
                protected void addOutput(long handle, long outputHandle) {
                }

                @Override
                protected void removeOutput(long handle, long outputHandle) {
                }

                @Override
                protected void setDebugEnabled(boolean enabled) {
                }
            };
            // Stub encoder control: hardware decoding and encoding are reported as unsupported,
            // getCapability answers 0 for every type, and getCoreCount answers 0.
            getSessionJni = new EncoderControl() {
                @Override
                protected void setDeviceModel(String model) {
                }

                @Override
                protected void setLogLevel(int level) {
                }

                @Override
                protected boolean isHardwareDecodingSupported() {
                    return false;
                }

                @Override
                protected boolean isHardwareEncodingSupported() {
                    return false;
                }

                @Override
                protected int getCapability(int type) {
                    return 0;
                }

                @Override
                protected int getCoreCount() {
                    return 0;
                }
            };
            // Stub session bridge: initialize yields handle 0L, and connect, sendQuery,
            // sendCommand and getState return 0. attachStream and isActive return false, and the
            // setters, stop and release do nothing.
            deviceJni = new com.linecorp.andromeda.core.session.NativeBridge() {

                @Override
                protected long initialize(Object owner, boolean enabled) {
                    return 0L;
                }

                @Override
                protected void setMute(long handle, boolean muted) {
                }

                @Override
                protected void release(long handle) {
                }


                @Override
                protected void setNetworkType(long handle, int type) {
                }

                @Override
                protected int getState(long handle) {
                    return 0;
                }

                @Override
                protected boolean isActive(long handle) {
                    return false;
                }

                @Override
                protected int sendQuery(long handle, int query, long dataHandle) {
                    return 0;
                }

                @Override
                protected int sendCommand(long handle, int command, long dataHandle) {
                    return 0;
                }

                @Override
                protected int connect(long handle, String address, String userId, String token, String key, int port, int timeout, String option) {
                    return 0;
                }

                @Override
                protected void setHold(long handle, boolean hold) {
                }

                @Override
                protected boolean attachStream(long handle, long streamHandle) {
                    return false;
                }

                @Override
                protected void stop(long handle) {
                }

                @Override
                protected void setListener(long handle, Object listener) {
                }

                @Override
                protected void setStreamActive(long handle, long streamHandle, boolean active) {
                }

                @Override
                protected void setMode(long handle, int mode) {
                }

                @Override
                protected void setStreamOption(long handle, int key, int value) {
                }

                @Override
                protected void setStreamParam(long handle, int key, int value) {
                }

                @Override
                protected void setStreamEnabled(long handle, int streamType, boolean enabled) {
                }
            };
            // Stub parameter converter: every fromChar, fromInt, fromString and fromObjects call
            // returns handle 0L.
            getParamJni = new ParamJni() {
                @Override
                protected long fromChar(char value) {
                    return 0L;
                }

                @Override
                protected long fromObjects(Object first, Object bundle, boolean flag) {
                    return 0L;
                }

                @Override
                protected long fromInt(int value) {
                    return 0L;
                }

                @Override
                protected long fromString(String value) {
                    return 0L;
                }
            };
            // Stub feature support: isSupported is always false.
            getVideoJni = new CoreSettings.FeatureSupport() {
                @Override
                protected boolean isSupported() {
                    return false;
                }
            };
        } else {
            // Each bridge gets a new ClassMappedJniDelegate and so builds its own handler map,
            // while the other seven fields are shared INSTANCE singletons.
            audioJni = new ClassMappedJniDelegate();
            // AudioJNIImpl.INSTANCE is the same object that ClassMappedJniDelegate calls to create
            // and delete AudioDeviceHandler handles.
            getPropertyJni = AudioJNIImpl.INSTANCE;
            callDelegate = BufferJNIImpl.INSTANCE;
            // VideoJNIImpl.INSTANCE also creates the level control, renderer and output router
            // handles in ClassMappedJniDelegate.
            bufferJni = VideoJNIImpl.INSTANCE;
            getSessionJni = DeviceJNIImpl.INSTANCE;
            // SessionJNIImpl.INSTANCE likewise creates sessions and streams in
            // ClassMappedJniDelegate.
            deviceJni = SessionJNIImpl.INSTANCE;
            getVideoJni = PropertyJNIImpl.INSTANCE;
            getParamJni = ParamJNIImpl.INSTANCE;
        }
    }

    /**
     * Gives the handle factory: a ClassMappedJniDelegate in the real branch, or the zero-handle
     * stub otherwise.
     */
    public NativeInstanceFactory getNativeInstanceFactory() {
        return audioJni;
    }

    /**
     * Gives AudioJNIImpl.INSTANCE or the stub audio backend.
     */
    public AudioBackend getAudioBackend() {
        return getPropertyJni;
    }

    /**
     * Gives BufferJNIImpl.INSTANCE or the stub whose wrap methods all return 0L.
     */
    public BufferAccessor getBufferAccessor() {
        return callDelegate;
    }

    /**
     * Gives VideoJNIImpl.INSTANCE or the empty stub.
     */
    public VideoNativeBridge getVideoNativeBridge() {
        return bufferJni;
    }

    /**
     * Gives DeviceJNIImpl.INSTANCE or the stub that reports no hardware codec support.
     */
    public EncoderControl getEncoderControl() {
        return getSessionJni;
    }

    /**
     * Gives SessionJNIImpl.INSTANCE or the stub that returns zero handles and results.
     */
    public com.linecorp.andromeda.core.session.NativeBridge getSessionBridge() {
        return deviceJni;
    }

    /**
     * Gives PropertyJNIImpl.INSTANCE or the stub whose isSupported is false.
     */
    public CoreSettings.FeatureSupport getFeatureSupport() {
        return getVideoJni;
    }

    /**
     * Gives ParamJNIImpl.INSTANCE or the stub that returns 0L.
     */
    public ParamJni getParamJni() {
        return getParamJni;
    }
}
