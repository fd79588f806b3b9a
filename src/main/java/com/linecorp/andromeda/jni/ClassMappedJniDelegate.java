/*
 * Turns a NativeObject subclass into a native handle by looking up its exact Class in a map that
 * is filled once in the constructor. The matching handler forwards the call to the VideoJNIImpl,
 * SessionJNIImpl or AudioJNIImpl singleton. nativeCreate passes the caller's varargs through
 * unchanged, and each handler casts the positions it reads, so callers must pass arguments in that
 * order and with those types. A type with no entry gets handle 0 from nativeCreate and is ignored
 * by nativeDelete.
 */
package com.linecorp.andromeda.jni;

import com.linecorp.andromeda.audio.AudioDeviceHandler;
import com.linecorp.andromeda.core.session.AudioStream;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.g.nativeinstance.NativeInstanceFactory;
import com.linecorp.andromeda.g.nativeinstance.NativeObject;
import com.linecorp.andromeda.video.VideoLevelControl;
import com.linecorp.andromeda.video.VideoOutputRouter;
import com.linecorp.andromeda.video.VideoRenderer;
import com.linecorp.andromeda.core.session.VideoStream;

import java.util.HashMap;
import java.util.Map;

/**
 * NativeInstanceFactory delegate that resolves NativeObject subclasses to their
 * corresponding JNI create/delete pairs.
 *
 * Each registered entry maps a concrete NativeObject Class (e.g. VideoRenderer.class)
 * to an inline JniHandler that routes nativeCreate/nativeDelete to the correct JNI singleton.
 */
final class ClassMappedJniDelegate extends NativeInstanceFactory {

    /**
     * The map is keyed by the exact Class object, so a subclass of a registered type finds no
     * handler and takes the zero-handle path.
     */
    private final Map<Class<? extends NativeObject>, JniHandler> handlers;

    ClassMappedJniDelegate() {
        handlers = new HashMap<>();

        handlers.put(VideoLevelControl.class, new JniHandler() {
            @Override
            public void release(long handle) {
                VideoJNIImpl.INSTANCE.deleteLevelControl(handle);
            }

            @Override
            public long create(Object... args) {
                // Needs args[0] to be an Integer: no arguments throws
                // ArrayIndexOutOfBoundsException, another type throws ClassCastException, and null
                // fails with a NullPointerException when unboxed.
                return VideoJNIImpl.INSTANCE.createLevelControl((Integer) args[0]);
            }
        });

        handlers.put(VideoRenderer.class, new JniHandler() {
            @Override
            public void release(long handle) {
                VideoJNIImpl.INSTANCE.deleteRenderer(handle);
            }

            @Override
            public long create(Object... args) {
                return VideoJNIImpl.INSTANCE.createRenderer();
            }
        });

        handlers.put(VideoOutputRouter.class, new JniHandler() {
            @Override
            public void release(long handle) {
                VideoJNIImpl.INSTANCE.deleteOutputRouter(handle);
            }

            @Override
            public long create(Object... args) {
                return VideoJNIImpl.INSTANCE.createOutputRouter();
            }
        });

        handlers.put(Session.class, new JniHandler() {
            @Override
            public void release(long handle) {
                SessionJNIImpl.INSTANCE.deleteSession(handle);
            }

            @Override
            public long create(Object... args) {
                // Reads six arguments in order: positions 1, 3 and 5 are unboxed as Integer, Long
                // and Long, while positions 0, 2 and 4 pass through as plain objects.
                return SessionJNIImpl.INSTANCE.createSession(args[0], (Integer) args[1], args[2], (Long) args[3], args[4], (Long) args[5]);
            }
        });

        // Audio and video streams are released through the same deleteStream call; only their
        // create calls differ.
        handlers.put(AudioStream.class, new JniHandler() {
            @Override
            public void release(long handle) {
                SessionJNIImpl.INSTANCE.deleteStream(handle);
            }

            @Override
            public long create(Object... args) {
                return SessionJNIImpl.INSTANCE.createAudioStream();
            }
        });

        handlers.put(VideoStream.class, new JniHandler() {
            @Override
            public void release(long handle) {
                SessionJNIImpl.INSTANCE.deleteStream(handle);
            }

            @Override
            public long create(Object... args) {
                // args[0] must be a Boolean, and because it is unboxed, a null value fails.
                return SessionJNIImpl.INSTANCE.createVideoStream((Boolean) args[0]);
            }
        });

        handlers.put(AudioDeviceHandler.class, new JniHandler() {
            @Override
            public void release(long handle) {
                AudioJNIImpl.INSTANCE.deleteDeviceHandler(handle);
            }

            @Override
            public long create(Object... args) {
                return AudioJNIImpl.INSTANCE.createDeviceHandler();
            }
        });
    }

    @Override
    protected long nativeCreate(Class<? extends NativeObject> type, Object... args) {
        JniHandler h = handlers.get(type);
        if (h != null) {
            return h.create(args);
        }
        // An unregistered type yields 0, the same handle that the stub factory in NativeBridge
        // returns for every type.
        return 0;
    }

    @Override
    protected void nativeDelete(Class<? extends NativeObject> type, long handle) {
        JniHandler h = handlers.get(type);
        if (h != null) {
            // An unregistered type is skipped silently, so a handle of an unknown type is not
            // released here.
            h.release(handle);
        }
    }

    private interface JniHandler {
        void release(long handle);

        long create(Object... args);
    }
}
