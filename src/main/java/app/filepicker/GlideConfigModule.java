package app.filepicker;

import android.content.Context;

import app.service.locator.AttachableService;
import com.bumptech.glide.Registry;
import glide.GlideRegistrarService;

/**
 * Neither hook touches the context or the registry, so Glide keeps its defaults.
 */
public final class GlideConfigModule implements GlideRegistrarService, AttachableService {
    @Override
    public final void attach(Context context) {
        bt.n_2.f(context, "context");
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public void registerComponents(Context context, Registry registry) {
        bt.n_2.f(context, "context");
        bt.n_2.f(registry, "registry");
    }
}
