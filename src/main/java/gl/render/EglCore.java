/*
 * Wraps one native EGL object, which the constructor creates through the native factory.
 * initialize must succeed before the other calls do any work, and release returns the object to
 * the uninitialised state. Each method checks initialized first and returns 0, false or nothing
 * when it is unset, so calls made before initialize or after release are ignored. Surface and
 * context handles are plain longs, and 0 stands for none.
 */
package gl.render;

import android.view.Surface;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

import reference.Logger;

import render.NativeLoader;

public final class EglCore implements NativeRepresentable {
  public final NativeInstance handle;
  public boolean initialized;
  public final s_2 nativeBridge;

  public EglCore() {
    Object[] args = new Object[0];
    RenderEngineConfig jni = NativeLoader.getNativeLib();
    this.handle = jni.nativeFactory.create(EglCore.class, args);
    this.initialized = false;
    this.nativeBridge = jni.nativeImpl;
  }

  public final long createSurface(Surface surface) {
    // Returns 0 instead of throwing when the core is uninitialised or the surface is null; callers
    // such as onSurfaceCreated treat 0 as no surface.
    if (!this.initialized || surface == null) return 0;
    long surfaceHandle = this.nativeBridge.Y(this.handle.address, surface);
    Logger.debug(this.toString(), "createSurface : " + surfaceHandle);
    return surfaceHandle;
  }

  public final void destroySurface(long handle) {
    if (!this.initialized || handle == 0) return;
    Logger.debug(this.toString(), "destroySurface : " + handle);
    this.nativeBridge.a0(this.handle.address, handle);
  }

  public final long getCurrentSurface() {
    if (!this.initialized) return 0;
    return this.nativeBridge.b0(this.handle.address);
  }

  /**
   * Synchronized together with release so the two cannot change the flag at once; a second call
   * returns true without calling native again.
   */
  public final synchronized boolean initialize() {
    if (this.initialized) return true;
    // The native result becomes the flag, so after a failed call the core stays uninitialised and
    // initialize can be called again.
    this.initialized = this.nativeBridge.c0(this.handle.address);
    return this.initialized;
  }

  /**
   * GLRenderThread passes its context handle first and a surface handle second, and passes 0, 0
   * when it releases its current context.
   */
  public final boolean makeCurrent(long httpResponseHeaderHandle, long urlresponsebodyHandle) {
    if (!this.initialized) return false;
    Logger.debug(this.toString(), "makeCurrent : " + httpResponseHeaderHandle + " - " + urlresponsebodyHandle);
    return this.nativeBridge.d0(this.handle.address, httpResponseHeaderHandle, urlresponsebodyHandle);
  }

  public final synchronized void release() {
    if (!this.initialized) return;
    this.nativeBridge.e0(this.handle.address);
    this.initialized = false;
  }

  @Override
  public final String toString() {
    return "EGLCore(" + this.handle + ")";
  }
}
