package binding;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

import render.NativeLoader;

/**
 * The render engine's native counterpart of one object: the engine it was made by (its factory
 * and bridge) and the instance made for the owner's class from the given arguments.
 */
public final class NativeBinding {
    public final RenderEngineConfig config;
    public final NativeInstance instance;

    public NativeBinding(NativeRepresentable owner, Object[] args) {
        this.config = NativeLoader.getNativeLib();
        this.instance = config.nativeFactory.create(owner.getClass(), args);
    }
}
