/*
 * Abstract resource that keeps an ordered list of filters and mirrors that list to a native group
 * object. Each add or remove that changes the list builds an array of the filters' native
 * addresses, sends it to native, and asks the attached render thread for a new frame. Setup and
 * teardown of the native group follow the GLContextResource init and release hooks.
 */
package gl.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import com.linecorp.andromeda.render.jni.RenderEngineConfig;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

import reference.Logger;

import render.NativeLoader;

public abstract class FilterGroup extends GLContextResource implements NativeRepresentable {
  public final NativeInstance handle;
  public final ArrayList filters;
  public final RenderEngineConfig renderJni;

  /**
   * The args go to the native factory together with the concrete subclass, so each subclass gets
   * its own kind of native object.
   */
  public FilterGroup(Object... args) {
    super();
    this.renderJni = NativeLoader.getNativeLib();
    this.handle = this.renderJni.nativeFactory.create(this.getClass(), args);
    this.filters = new ArrayList();
  }

  @Override
  public void onInitGLResource() {
    this.renderJni.nativeImpl.V0(this.handle.address);
  }

  @Override
  public void onReleaseGLResource() {
    this.renderJni.nativeImpl.W0(this.handle.address);
  }

  public final void addFilter(GLFilterResource filter) {
    var filterList = this.filters;
    // Duplicates are ignored, so each filter appears once in the native array.
    if (filterList.contains(filter)) return;
    Logger.debug(this.toString(), "addFilter : " + filter);
    filterList.add(filter);
    this.updateFiltersToNative();
  }

  public final void removeFilter(GLFilterResource filter) {
    // When the filter was not in the list, nothing is sent to native and no redraw is requested.
    if (!this.filters.remove(filter)) return;
    Logger.debug(this.toString(), "removeFilter : " + filter);
    this.updateFiltersToNative();
  }

  public final void updateFiltersToNative() {
    long address = this.handle.address;
    // With no native object, the Java list still changes but nothing is sent and no render is
    // requested.
    if (address == 0) return;
    var filtersSnapshot = this.filters;
    // The array follows list order; for example, filters A then B give [A.address, B.address], and
    // an empty list sends a zero-length array.
    long[] handlesVal = new long[filtersSnapshot.size()];
    int index = 0;
    Iterator iter = filtersSnapshot.iterator();
    while (iter.hasNext()) {
      handlesVal[index++] = ((GLFilterResource) iter.next()).filterHandle.address;
    }
    this.renderJni.nativeImpl.j0(address, handlesVal);
    // Only a group attached to a render thread triggers a redraw; an unattached group just updates
    // native.
    GLRenderThread thread = this.getAttachedThread();
    if (thread != null) {
      thread.requestRender();
    }
    Logger.debug(this.toString(), "updateFiltersToNative : " + Arrays.toString(handlesVal));
  }

  @Override
  public abstract String toString();
}
