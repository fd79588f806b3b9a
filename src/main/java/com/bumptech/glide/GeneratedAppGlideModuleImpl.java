package com.bumptech.glide;

import android.content.Context;

import app.glide.config.GlideComponentsModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor makes from the app's AppGlideModule (GlideComponentsModule): Glide finds the
 * app's module, and so its model loaders, through this class.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideComponentsModule appGlideModule = new GlideComponentsModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
