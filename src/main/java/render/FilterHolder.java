/*
 * Pairs a NativeInstance config with a GLNativeFilter built from it. The filter is created only
 * when NativeLoader reports the library available; otherwise nativeFilter is null and users must
 * check it.
 */
package render;

import com.linecorp.andromeda.render.egl.GLNativeFilter;

import nativeinstance.NativeInstance;

public class FilterHolder {
    public final NativeInstance config;
    public final GLNativeFilter nativeFilter;

    public FilterHolder(NativeInstance config) {
        this.config = config;
        if (NativeLoader.isAvailable()) {
            this.nativeFilter = new GLNativeFilter(config);
        } else {
            this.nativeFilter = null;
        }
    }
}
