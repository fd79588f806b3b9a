/*
 * Maps each rendering NativeObject class to the matching EGLJNIImpl create or destroy call,
 * through a single shared INSTANCE. The arguments each class needs are read from the varargs by
 * position.
 */
package com.linecorp.andromeda.render.jni;

import com.linecorp.andromeda.g.nativeinstance.NativeInstanceFactory;
import com.linecorp.andromeda.common.nativeinstance.NativeObject;
import com.linecorp.andromeda.gl.thread.CustomFilter;
import com.linecorp.andromeda.gl.thread.EglCore;
import com.linecorp.andromeda.gl.thread.ExternalTextureFilter;
import com.linecorp.andromeda.gl.thread.GlRenderThread;
import com.linecorp.andromeda.gl.thread.GlRenderer;
import com.linecorp.andromeda.gl.thread.GlTextureConsumer;

final class RenderNativeFactory extends NativeInstanceFactory {
	/**
	 * The constructor is private, so this is the only factory instance.
	 */
	static final RenderNativeFactory INSTANCE = new RenderNativeFactory();

	private RenderNativeFactory() {
	}

	@Override
	protected long nativeCreate(final Class<? extends NativeObject> klass, final Object... args) {
		// A class that matches no branch leaves this at 0.
		long instance = 0;
		if (klass == EglCore.class) {
			instance = EGLJNIImpl.INSTANCE.coreCreateInstance();
		} else if (klass == GlRenderThread.class) {
			// args[0] must be an EglCore that already has its native instance, because its address
			// is passed on to the thread.
			instance = EGLJNIImpl.INSTANCE.threadCreateNativeInstance(((EglCore) args[0]).getNativeInstance().address);
		} else if (klass == GlRenderer.class) {
			// GlRenderer expects two int arguments and GlTextureConsumer expects one. A wrong type
			// throws ClassCastException, and too few arguments throw
			// ArrayIndexOutOfBoundsException.
			instance = EGLJNIImpl.INSTANCE.producerCreateInstance((int) args[0], (int) args[1]);
		} else if (klass == GlTextureConsumer.class) {
			instance = EGLJNIImpl.INSTANCE.consumerCreateInstance((int) args[0]);
		} else if (klass == CustomFilter.class) {
			instance = EGLJNIImpl.INSTANCE.filterCreateJavaFilter(args[0]);
		} else if (klass == ExternalTextureFilter.class) {
			instance = EGLJNIImpl.INSTANCE.filterCreateNativeFilter((long) args[0]);
		}
		return instance;
	}

	@Override
	protected void nativeDelete(final Class<? extends NativeObject> clazz, final long pointer) {
		if (clazz == EglCore.class) {
			EGLJNIImpl.INSTANCE.coreDestroyInstance(pointer);
		} else if (clazz == GlRenderThread.class) {
			EGLJNIImpl.INSTANCE.threadDestroyNativeInstance(pointer);
		} else if (clazz == GlRenderer.class || clazz == GlTextureConsumer.class || clazz == CustomFilter.class || clazz == ExternalTextureFilter.class) {
			EGLJNIImpl.INSTANCE.rendererDestroyInstance(pointer);
		}
	}

	@Override
	protected String getLogTag() {
		return "RenderNativeInstanceFactory";
	}
}
