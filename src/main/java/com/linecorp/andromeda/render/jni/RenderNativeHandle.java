/*
 * Acts as a base class whose constructor requests a native instance from the pipeline's shared
 * factory, keyed by the runtime class.
 */
package com.linecorp.andromeda.render.jni;

import com.linecorp.andromeda.g.nativeinstance.NativeInstance;
import com.linecorp.andromeda.common.nativeinstance.NativeObject;
import com.linecorp.andromeda.pipeline.PipelineFactory;

public class RenderNativeHandle implements NativeObject {

	protected final RenderNativeBinding holder = PipelineFactory.getNativeHolder();
	private final NativeInstance instance;

	public RenderNativeHandle(Object... args) {
		// The holder field initializer has already run at this point. getClass() yields the
		// concrete subclass that the factory's checks compare against.
		instance = holder.getFactory().createInstance(getClass(), args);
	}

	@Override
	public final NativeInstance getNativeInstance() {
		return instance;
	}
}
