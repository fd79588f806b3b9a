package gl.render;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

import render.NativeLoader;

/**
 * Holds a native filter handle supplied by the caller; FilterGroup reads its address when sending
 * its filter list to native code.
 */
public abstract class GLFilterResource extends GLContextResource implements NativeRepresentable {
  public final NativeInstance filterHandle;
  public final RenderEngineConfig renderJni;

  /**
   * Creates a GLFilterResource with a native filter handle.
   * @param filterHandle The native filter handle
   */
  public GLFilterResource(NativeInstance filterHandle) {
    super();
    this.renderJni = NativeLoader.getNativeLib();
    this.filterHandle = filterHandle;
  }
}
