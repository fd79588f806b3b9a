/*
 * Service that hooks into both the Glide component registration and a service locator but
 * contributes nothing. attach and registerComponents only reject null arguments, and getPriority
 * reports zero.
 */
package app.filepicker;

import android.content.Context;

import app.service.locator.AttachableService;
import com.bumptech.glide.Registry;
import glide.GlideRegistrarService;
import kotlin.jvm.internal.Intrinsics;

public final class GlideConfigModule implements GlideRegistrarService, AttachableService {
    @Override
    public final void attach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public void registerComponents(Context context, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(registry, "registry");
    }
}
