/*
 * Creates and frees the native objects behind the GL render classes by comparing the requested
 * class with each known type and calling the matching EGLJNIImpl helper. Creation reads typed
 * positional arguments for each class and returns the native address, or 0 for an unknown class.
 * Release sends producers, consumers and both filter kinds to one renderer free, while cores and
 * threads each have their own.
 */
package com.linecorp.andromeda.render.jni;

import com.linecorp.andromeda.render.egl.GLNativeFilter;

import gl.render.EglCore;
import gl.render.TextureFilter;
import gl.render.GLRenderThread;
import gl.render.GLTextureConsumer;
import gl.render.GLTextureProducer;

import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;

public final class RenderInstanceFactory extends NativeInstanceFactory {
    public static final RenderInstanceFactory INSTANCE = new RenderInstanceFactory();

    @Override
    public final String getLogTag() {
        return "RenderNativeInstanceFactory";
    }

    /**
     * Classes are compared with ==, so only the exact listed classes match, never their
     * subclasses.
     */
    @Override
    public final long createNative(Class<? extends NativeRepresentable> type, Object... args) {
        if (type == EglCore.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            impl.getClass();
            return EGLJNIImpl.createCore();
        }
        // args[0] must be an EglCore whose handle is already allocated; its address seeds the
        // thread.
        if (type == GLRenderThread.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            long address = ((EglCore) args[0]).handle.address;
            impl.getClass();
            return EGLJNIImpl.createThread(address);
        }
        // args[0] and args[1] must be boxed Integers for width and height.
        if (type == GLTextureProducer.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            int width = ((Integer) args[0]).intValue();
            int height = ((Integer) args[1]).intValue();
            impl.getClass();
            return EGLJNIImpl.createProducer(width, height);
        }
        if (type == GLTextureConsumer.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            int consumerType = ((Integer) args[0]).intValue();
            impl.getClass();
            return EGLJNIImpl.createConsumer(consumerType);
        }
        // The filter object in args[0] is handed to native code uncast.
        if (type == TextureFilter.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            Object argObj = args[0];
            impl.getClass();
            return EGLJNIImpl.createJavaFilter(argObj);
        }
        // Any class not listed above gets 0, meaning nothing was allocated.
        if (type != GLNativeFilter.class) {
            return 0L;
        }
        EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
        // args[0] must be a Long renderer address; a null there throws NullPointerException when
        // unboxed.
        long addr = (Long) args[0];
        impl.getClass();
        return EGLJNIImpl.createNativeFilter(addr);
    }

    /**
     * Unknown classes are ignored; for example, releaseNative(a, GLTextureConsumer.class) passes
     * the first two checks, fails the test below and reaches destroyRenderer(a).
     */
    @Override
    public final void releaseNative(long address, Class nativeReprClass) {

        if (nativeReprClass == EglCore.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            impl.getClass();
            EGLJNIImpl.destroyCore(address);
            return;
        }
        if (nativeReprClass == GLRenderThread.class) {
            EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
            impl.getClass();
            EGLJNIImpl.destroyThread(address);
            return;
        }
        // True only for classes outside the producer, consumer and TextureFilter group, and of
        // those only GLNativeFilter is freed.
        if (nativeReprClass != GLTextureProducer.class && nativeReprClass != GLTextureConsumer.class && nativeReprClass != TextureFilter.class) {
            if (nativeReprClass == GLNativeFilter.class) {
                EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
                impl.getClass();
                EGLJNIImpl.destroyRenderer(address);
                return;
            }
            return;
        }
        EGLJNIImpl impl = EGLJNIImpl.INSTANCE;
        impl.getClass();
        EGLJNIImpl.destroyRenderer(address);
    }
}
