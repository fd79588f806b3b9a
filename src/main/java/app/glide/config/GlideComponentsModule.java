/*
 * Glide's app module, which resolves a GlideComponents implementation through
 * MediaUtils.getOrCreate with GlideComponents.loader and passes the registration call on to it.
 */
package app.glide.config;

import android.content.Context;

import app.aldatro.MediaUtils;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Delegates component registration to the {@link GlideComponents} implementation resolved at runtime.
 */
public final class GlideComponentsModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Only glide is checked here. context and registry go to the resolved implementation as
        // received.
        Intrinsics.checkNotNullParameter(glide, "glide");

        // Throws ClassCastException if the resolved object is not a GlideComponents.
        var registrar = (GlideComponents) MediaUtils.getOrCreate(context, GlideComponents.loader);

        registrar.registerComponents(context, glide, registry);
    }
}
