/*
 * Pairs a native-instance factory with a native bridge so that one value gives access to both
 * object creation and the JNI layer.
 */
package com.linecorp.andromeda.render.jni;

import com.linecorp.andromeda.g.nativeinstance.LibraryTarget;
import com.linecorp.andromeda.g.nativeinstance.NativeInstanceFactory;
import com.linecorp.andromeda.gl.thread.NativeBridge;

public final class RenderNativeBinding implements LibraryTarget {
	private final NativeInstanceFactory factory;
	private final NativeBridge jniImpl;

	/**
	 * Package-private, so only code in this package can build a binding.
	 */
	RenderNativeBinding(NativeInstanceFactory factory, NativeBridge jniImpl) {
		this.factory = factory;
		this.jniImpl = jniImpl;
	}

	public NativeBridge getJniImpl() {
		return jniImpl;
	}

	public NativeInstanceFactory getFactory() {
		return factory;
	}
}
