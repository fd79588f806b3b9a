/*
 * Maps each native-backed Java class to a creator that allocates and frees its native counterpart
 * through the Video, Session, Audio and SessionExtension JNI bridges. The constructor fills a
 * class-keyed table once. createNative and releaseNative look up the requested class and forward
 * the varargs or the address to the matching creator. A creator unpacks positional arguments by
 * casting, so callers must pass them in the order and boxed types that creator reads. An
 * unregistered class yields address 0 on creation and is skipped on release.
 */
package com.linecorp.andromeda.jni;

import app.audio.engine.AudioSessionWorker;
import app.media.delegate.RenderTarget;

import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.core.session.SessionExtension;

import java.util.HashMap;

import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;

import rendavio.FilterManager;
import rendavio.FrameQueue;
import rendavio.NativeVideoSink;

public final class JniInstanceFactory extends NativeInstanceFactory {
    /**
     * Keys are exact Class objects, so a subclass of a registered type finds no creator; the table
     * is filled only in the constructor.
     */
    public final HashMap<Class<? extends NativeRepresentable>, InstanceCreator> instances;

    /**
     * Pairs one native allocation with its free: createInstance returns a native address, and
     * destroyInstance must later receive that same address.
     */
    public interface InstanceCreator {
        long createInstance(Object... args);

        void destroyInstance(long address);
    }

    /**
     * Registers eight creators; a second put for the same class would replace the first.
     */
    public JniInstanceFactory() {
        HashMap<Class<? extends NativeRepresentable>, InstanceCreator> map = new HashMap<>();
        this.instances = map;
        map.put(FrameQueue.class, new VideoConsumerInstance());
        map.put(NativeVideoSink.class, new VideoCoreInstance());
        map.put(FilterManager.class, new VideoFilterInstance());
        map.put(Session.class, new SessionInstance());
        map.put(AudioStream.class, new SessionCoreInstance());
        map.put(RenderTarget.class, new SessionBooleanInstance());
        map.put(AudioSessionWorker.class, new AudioInstance());
        map.put(SessionExtension.class, new SessionExtensionInstance());
    }

    /**
     * Returns 0 when the class has no creator, so 0 stands for no native object; for example,
     * createNative(AudioStream.class) reaches SessionCoreInstance and returns createAudioStream's
     * address.
     */
    @Override
    public final long createNative(Class<? extends NativeRepresentable> type, Object... args) {
        InstanceCreator creator = this.instances.get(type);
        if (creator != null) {
            return creator.createInstance(args);
        }
        return 0L;
    }

    /**
     * Pass the same class used at creation, so the address reaches the destroy call that matches
     * its create call; unregistered classes do nothing.
     */
    @Override
    public final void releaseNative(long address, Class type) {
        InstanceCreator creator = this.instances.get(type);
        if (creator != null) {
            creator.destroyInstance(address);
        }
    }

    /**
     * args[0] must be a boxed Integer for createBlurFilter; a missing or non-Integer first
     * argument throws ArrayIndexOutOfBoundsException or ClassCastException before any native call.
     */
    public static final class VideoConsumerInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            int intValue = ((Integer) args[0]).intValue();
            videoJNIImpl.getClass();
            return VideoJNIImpl.createBlurFilter(intValue);
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            videoJNIImpl.getClass();
            VideoJNIImpl.destroyBlurFilter(address);
        }
    }

    /**
     * Ignores any arguments, since createFrameListener takes none.
     */
    public static final class VideoCoreInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            videoJNIImpl.getClass();
            return VideoJNIImpl.createFrameListener();
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            videoJNIImpl.getClass();
            VideoJNIImpl.destroyFrameListener(address);
        }
    }

    /**
     * Ignores any arguments, since createRenderManager takes none.
     */
    public static final class VideoFilterInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            videoJNIImpl.getClass();
            return VideoJNIImpl.createRenderManager();
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            VideoJNIImpl videoJNIImpl = VideoJNIImpl.INSTANCE;
            videoJNIImpl.getClass();
            VideoJNIImpl.destroyRenderManager(address);
        }
    }

    /**
     * Needs six arguments: objects at 0, 2 and 4 passed through uncast, an Integer at 1 and Longs
     * at 3 and 5; for example (a, 7, b, 100L, c, 200L) becomes createSession(a, 7, b, 100, c,
     * 200).
     */
    public static final class SessionInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            SessionJNIImpl.INSTANCE.getClass();
            return SessionJNIImpl.createSession(
                    args[0],
                    ((Integer) args[1]).intValue(),
                    args[2],
                    ((Long) args[3]).longValue(),
                    args[4],
                    ((Long) args[5]).longValue());
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            SessionJNIImpl sessionJNIImpl = SessionJNIImpl.INSTANCE;
            sessionJNIImpl.getClass();
            SessionJNIImpl.destroySession(address);
        }
    }

    /**
     * Frees through destroyMediaStream, the same call SessionBooleanInstance uses, so both stream
     * kinds share one native free.
     */
    public static final class SessionCoreInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            SessionJNIImpl sessionJNIImpl = SessionJNIImpl.INSTANCE;
            sessionJNIImpl.getClass();
            return SessionJNIImpl.createAudioStream();
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            SessionJNIImpl sessionJNIImpl = SessionJNIImpl.INSTANCE;
            sessionJNIImpl.getClass();
            SessionJNIImpl.destroyMediaStream(address);
        }
    }

    /**
     * args[0] must be a boxed Boolean, unboxed and forwarded to createVideoStream.
     */
    public static final class SessionBooleanInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            SessionJNIImpl sessionJNIImpl = SessionJNIImpl.INSTANCE;
            boolean booleanValue = ((Boolean) args[0]).booleanValue();
            sessionJNIImpl.getClass();
            return SessionJNIImpl.createVideoStream(booleanValue);
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long address) {
            SessionJNIImpl sessionJNIImpl = SessionJNIImpl.INSTANCE;
            sessionJNIImpl.getClass();
            SessionJNIImpl.destroyMediaStream(address);
        }
    }

    /**
     * Ignores any arguments; its address is freed by destroyAudioInstance when released under
     * AudioSessionWorker.class.
     */
    public static final class AudioInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            AudioJNIImpl.INSTANCE.getClass();
            return AudioJNIImpl.createAudioInstance();
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long instance) {
            AudioJNIImpl.INSTANCE.getClass();
            AudioJNIImpl.destroyAudioInstance(instance);
        }
    }

    /**
     * Expects a SessionExtension at 0, a Long session address at 1, a listener object at 2 and a
     * Long extension address at 3; a wrong type fails in the casts before the native call.
     */
    public static final class SessionExtensionInstance implements InstanceCreator {
        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final long createInstance(Object... args) {
            SessionExtensionJNIImpl sessionExtensionJNIImpl = SessionExtensionJNIImpl.INSTANCE;
            SessionExtension extension = (SessionExtension) args[0];
            long sessionAddress = ((Long) args[1]).longValue();
            Object listener = args[2];
            long extensionAddress = ((Long) args[3]).longValue();
            sessionExtensionJNIImpl.getClass();
            return SessionExtensionJNIImpl.createExtension(extension, sessionAddress, listener, extensionAddress);
        }

        @Override // com.linecorp.andromeda.jni.JniInstanceFactory.InstanceCreator
        public final void destroyInstance(long instance) {
            SessionExtensionJNIImpl.INSTANCE.getClass();
            SessionExtensionJNIImpl.destroyExtension(instance);
        }
    }
}
