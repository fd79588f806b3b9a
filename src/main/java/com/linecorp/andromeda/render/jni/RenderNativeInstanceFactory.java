/*
 * Maps each supported wrapper class to the EGL JNI call that creates or destroys its native
 * counterpart. Creation reads parameters by position and type: an EglCore for a render thread, two
 * ints for a producer, one int for a consumer, any object for a Java filter, a long for a native
 * filter.
 */
package com.linecorp.andromeda.render.jni;

import app.gl.EglCore;
import app.gl.GLRenderThread;
import app.gl.GLTextureConsumer;
import app.gl.GLTextureProducer;
import app.gl.RenderTextureFilter;
import app.gl.TextureFilter;
import normerix.NativeType;

final class RenderNativeInstanceFactory extends normerix.NativeInstanceFactory {
    static final RenderNativeInstanceFactory INSTANCE = new RenderNativeInstanceFactory();

    private RenderNativeInstanceFactory() {
    }

    @Override
    protected String getTag() {
        return "RenderNativeInstanceFactory";
    }

    @Override
    protected long nativeCreate(Class<? extends NativeType> cls, Object... params) {
        // Classes are matched by identity, so subclasses of these types fall through to 0.
        if (cls == EglCore.class) {
            return EGLJNIImpl.INSTANCE.createCoreInstance();
        } else if (cls == GLRenderThread.class) {
            return EGLJNIImpl.INSTANCE.createThreadNativeInstance(((EglCore) params[0]).getHandle().address);
        } else if (cls == GLTextureProducer.class) {
            // Unboxing casts throw if a param has another boxed type, e.g. a Long where an int is
            // read.
            return EGLJNIImpl.INSTANCE.createProducerInstance((int) params[0], (int) params[1]);
        } else if (cls == GLTextureConsumer.class) {
            return EGLJNIImpl.INSTANCE.createConsumerInstance((int) params[0]);
        } else if (cls == RenderTextureFilter.class) {
            return EGLJNIImpl.INSTANCE.createJavaFilter(params[0]);
        } else if (cls == TextureFilter.class) {
            return EGLJNIImpl.INSTANCE.createNativeFilter((long) params[0]);
        }
        // Any unlisted class gets handle 0.
        return 0;
    }

    @Override
    protected void nativeDelete(Class<? extends NativeType> cls, long handle) {
        if (cls == EglCore.class) {
            EGLJNIImpl.INSTANCE.destroyCoreInstance(handle);
        } else if (cls == GLRenderThread.class) {
            EGLJNIImpl.INSTANCE.destroyThreadNativeInstance(handle);
        } else if (cls == GLTextureProducer.class || cls == GLTextureConsumer.class || cls == RenderTextureFilter.class || cls == TextureFilter.class) {
            EGLJNIImpl.INSTANCE.destroyRendererInstance(handle);
        }
    }
}
