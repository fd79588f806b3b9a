/*
 * Maps each supported native type to a pair of create and release calls on the JNI singletons, so
 * the base factory can allocate and free native instances by class. nativeCreate and nativeDelete
 * look the class up in the map that the constructor fills. An unknown class gives a zero pointer
 * on create and is ignored on release. Arguments reach create as an untyped array, and each
 * provider fixes their positions and types by casting.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.audio.AudioDeviceController;
import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.SessionExtension;
import com.linecorp.andromeda.core.session.VideoSession;
import com.linecorp.andromeda.video.LevelController;
import com.linecorp.andromeda.video.VideoNativeSink;
import com.linecorp.andromeda.video.VideoSinkManager;

import java.util.HashMap;
import java.util.Map;

import normerix.NativeInstanceFactory;
import normerix.NativeType;

final class JniProviderRegistry extends NativeInstanceFactory {
    /**
     * One entry per native type: create builds a native instance from the caller's arguments and
     * returns its pointer, and release frees a pointer for that same type.
     */
    private interface Provider {
        void release(long instancePtr);

        long create(Object... engine);
    }

    /**
     * Filled only in the constructor. Keys are matched as exact classes, so a subclass of a
     * registered type finds no provider.
     */
    private final Map<Class<? extends NativeType>, Provider> providers = new HashMap<>();

    JniProviderRegistry() {
        providers.put(LevelController.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                VideoJNIImpl.INSTANCE.destroyBlurFilter(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                // Expects an Integer at index 0. An empty array throws
                // ArrayIndexOutOfBoundsException and another type throws ClassCastException.
                return VideoJNIImpl.INSTANCE.createBlurFilter((Integer) engine[0]);
            }
        });
        providers.put(VideoNativeSink.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                VideoJNIImpl.INSTANCE.destroyFrameListener(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                return VideoJNIImpl.INSTANCE.createFrameListener();
            }
        });
        providers.put(VideoSinkManager.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                VideoJNIImpl.INSTANCE.destroyRenderManager(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                return VideoJNIImpl.INSTANCE.createRenderManager();
            }
        });
        providers.put(Session.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                SessionJNIImpl.INSTANCE.destroySession(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                // Six positional arguments: index 1 must be an Integer, indexes 3 and 5 must be
                // Long, and indexes 0, 2 and 4 pass through as Object.
                return SessionJNIImpl.INSTANCE.createSession(engine[0], (Integer) engine[1], engine[2], (Long) engine[3], engine[4], (Long) engine[5]);
            }
        });
        providers.put(AudioStream.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                // Audio and video streams are both released through destroyMediaStream, even
                // though each is created by its own call.
                SessionJNIImpl.INSTANCE.destroyMediaStream(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                return SessionJNIImpl.INSTANCE.createAudioStream();
            }
        });
        providers.put(VideoSession.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                SessionJNIImpl.INSTANCE.destroyMediaStream(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                // Takes a single Boolean flag at index 0.
                return SessionJNIImpl.INSTANCE.createVideoStream((Boolean) engine[0]);
            }
        });
        providers.put(AudioDeviceController.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                AudioJNIImpl.INSTANCE.destroyAudioDevice(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                return AudioJNIImpl.INSTANCE.createAudioDevice();
            }
        });
        providers.put(SessionExtension.class, new Provider() {
            @Override
            public void release(long instancePtr) {
                SessionExtensionJNIImpl.INSTANCE.destroySessionExtension(instancePtr);
            }

            @Override
            public long create(Object... engine) {
                // Index 0 must be a SessionExtension and indexes 1 and 3 must be Long; index 2
                // passes through untyped.
                return SessionExtensionJNIImpl.INSTANCE.createSessionExtension((SessionExtension) engine[0], (Long) engine[1], engine[2], (Long) engine[3]);
            }
        });
    }

    @Override
    protected long nativeCreate(Class<? extends NativeType> cls, Object... engine) {
        Provider provider = providers.get(cls);
        if (provider != null) {
            return provider.create(engine);
        }
        // Zero stands for no instance, the same value the stub platform engine in NativeFactory
        // returns for every class.
        return 0;
    }

    @Override
    protected void nativeDelete(Class<? extends NativeType> cls, long instancePtr) {
        Provider provider = providers.get(cls);
        // Unregistered classes are skipped silently, so nothing is freed for them.
        if (provider != null) {
            provider.release(instancePtr);
        }
    }
}
