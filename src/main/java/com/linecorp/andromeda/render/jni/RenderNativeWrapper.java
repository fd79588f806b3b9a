/*
 * Builds a native instance that is selected by another object's class instead of its own, and
 * keeps the pipeline binding so callers can reach its bridge.
 */
package com.linecorp.andromeda.render.jni;

import com.linecorp.andromeda.g.nativeinstance.NativeInstance;
import com.linecorp.andromeda.common.nativeinstance.NativeObject;
import com.linecorp.andromeda.pipeline.PipelineFactory;

/**
 * Creates a NativeInstance on behalf of another NativeObject, using that object's class.
 */
public final class RenderNativeWrapper implements NativeObject {

    private final RenderNativeBinding holder = PipelineFactory.getNativeHolder();
    private final NativeInstance instance;

    public RenderNativeWrapper(NativeObject obj, Object... args) {
        // Only the class of obj is used and obj itself is not stored. A null obj throws
        // NullPointerException.
        instance = holder.getFactory().createInstance(obj.getClass(), args);
    }

    @Override
    public NativeInstance getNativeInstance() {
        return instance;
    }

    /**
     * Exposes the binding so that callers can reach its JNI bridge.
     */
    public RenderNativeBinding getHolder() {
        return holder;
    }
}
